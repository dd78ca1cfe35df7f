/*
 * The default runGuarded casts the implementing object to CallGuardRepository and forwards both
 * arguments, so an implementer of any other class throws ClassCastException.
 */
package app.plugin;

import app.callguard.policy.CallGuardRepository;

/**
 * The CallGuard Flutter plugin: CallGuardRepository built with its activity constructor (the one
 * MainActivity uses). The host-API tasks name it by this type.
 */
public interface CallGuardPlugin {

    /**
     * Runs block on the IO dispatcher; a failure comes back as a CallGuardError with a code
     * (SuspendTask kind 16). This is CallGuardRepository.runGuardedOnIo.
     */
    default Object runGuarded(c3.l_2 block, t2.c_2 continuation) {
        return ((CallGuardRepository) this).runGuardedOnIo(block, continuation);
    }
}

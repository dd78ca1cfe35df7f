/*
 * A c3.l_2 whose h runs the four client calls in order and wraps the reputation pack's record
 * count in an OperationResultDto.
 */
package app.callguard

import app.callguard.policy.CallGuardRepository
import app.plugin.CallGuardPlugin

/**
 * syncProtectionData (SuspendTask kind 20), run by the plugin's guarded runner: the BillingSyncWorker
 * sequence in its order, stopping at the first failure; answers the records the reputation pack sync
 * reports.
 */
class PluginJob(val plugin: CallGuardPlugin, completion: Any?, val kind: Int) : c3.l_2 {
    override fun h(value: Any?): Any? {
        val client = (plugin as CallGuardRepository).getCallGuardApi()
        client.refreshBilling()
        client.syncTrustedKeyset()
        // Example: a sync returning 12 records replies OperationResultDto(true, null, 12L), once
        // syncVerifiedEntities also succeeds.
        val records = client.syncReputationPack()
        client.syncVerifiedEntities()
        return OperationResultDto(true, null, records.toLong())
    }
}

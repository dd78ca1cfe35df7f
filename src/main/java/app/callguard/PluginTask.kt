package app.callguard

import app.callguard.policy.CallGuardRepository
import app.plugin.CallGuardPlugin

/**
 * The plugin's SettingsContinuation for one label, as SuspendTask kinds 17-19 name it: 4 diagnostics,
 * 7 rules, 11 verified entities.
 */
fun PluginTask(plugin: CallGuardPlugin, completion: app.coroutine.Continuation<*>?, label: Int) =
    SettingsContinuation(plugin as CallGuardRepository, completion, label)

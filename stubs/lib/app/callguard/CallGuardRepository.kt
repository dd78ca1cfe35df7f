// Stand-in for the host API interface that the generated reply wrapper app.callguard.ConfigApplyTask
// calls (sync, load, apply a configuration). Nothing in the tree implements or creates it, so only
// the members that wrapper calls are declared.
package app.callguard

interface CallGuardRepository {
  suspend fun syncAccount(): Any?

  suspend fun loadConfig(): Any?

  suspend fun applyConfig(): Any?
}

/*
 * Holds the state for a hook-module manager screen: module status, a filterable list of installed
 * apps and a per-app edit form, each exposed read-only as a StateFlow over a private
 * MutableStateFlow. Installed apps are read once from PackageManager into allPackages and cached,
 * and query or system-app changes only re-filter that cache. Edits to the form change only the
 * detail state and mark it unsaved. saveDetail then writes an AppConfig to the repository, patches
 * the cached list entry and recomputes the list and the status counts.
 */
package com.ixtenor.fakepers.manager.viewmodel

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torsazo.yukihookapi.YukiHookAPI
import com.ixtenor.fakepers.data.AppConfig
import com.ixtenor.fakepers.data.PermissionGroup
import com.ixtenor.fakepers.data.repository.FakePersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FakePersViewModel(
    application: Application,
    private val repository: FakePersRepository,
) : AndroidViewModel(application) {
    private val _status = MutableStateFlow(ModuleStatusUi())
    val status: StateFlow<ModuleStatusUi> = _status.asStateFlow()

    private val _apps = MutableStateFlow(AppsUiState())
    val apps: StateFlow<AppsUiState> = _apps.asStateFlow()

    private val _detail = MutableStateFlow(AppDetailUiState())
    val detail: StateFlow<AppDetailUiState> = _detail.asStateFlow()

    /**
     * Unfiltered cache of installed apps; it stays empty until loadApps completes, so filtering
     * before then produces an empty list.
     */
    private var allPackages = emptyList<AppListItem>()

    init {
        refreshStatus()
    }

    /**
     * Rebuilds the whole status on every call; if reading the executor name or API level throws,
     * they fall back to empty and zero.
     */
    fun refreshStatus() {
        val configs = repository.allConfigs
        _status.value = ModuleStatusUi(
            masterEnabled = repository.isMasterEnabled,
            moduleActive = YukiHookAPI.Status.isModuleActive,
            executorName = runCatching { YukiHookAPI.Status.Executor.name }.getOrDefault(""),
            apiLevel = runCatching { YukiHookAPI.Status.Executor.apiLevel }.getOrDefault(0),
            configuredAppCount = configs.size,
            enabledAppCount = configs.count { it.value.enabled }
        )
    }

    fun setMasterEnabled(enabled: Boolean) {
        repository.isMasterEnabled = enabled
        refreshStatus()
    }

    /**
     * The list is reloaded on the IO dispatcher only when forced or when the cache is empty;
     * otherwise the cached apps are just re-filtered. The loading flag set here is cleared by
     * applyAppFilter.
     */
    fun loadApps(force: Boolean = false) {
        viewModelScope.launch {
            _apps.update { it.copy(loading = true) }
            if (force || allPackages.isEmpty()) {
                allPackages = withContext(Dispatchers.IO) { loadInstalledApps() }
            }
            applyAppFilter()
            refreshStatus()
        }
    }

    fun setAppQuery(query: String) {
        _apps.update { it.copy(query = query) }
        applyAppFilter()
    }

    fun setShowSystem(show: Boolean) {
        _apps.update { it.copy(showSystem = show) }
        applyAppFilter()
    }

    /**
     * Reads query and showSystem from the current _apps value, so callers must store those fields
     * first, as setAppQuery and setShowSystem do. Example: the query " Cam " becomes "cam" and
     * matches the label "Camera" or any package name containing "cam".
     */
    private fun applyAppFilter() {
        val state = _apps.value
        val query = state.query.trim().lowercase()
        val filtered = allPackages
            .asSequence()
            .filter { state.showSystem || !it.isSystem }
            .filter {
                query.isEmpty() ||
                    it.label.lowercase().contains(query) ||
                    it.packageName.lowercase().contains(query)
            }
            // Enabled apps first, then alphabetically by label
            .sortedWith(compareByDescending<AppListItem> { it.enabled }.thenBy { it.label.lowercase() })
            .toList()
        // Clearing loading here ends the loading state that loadApps started.
        _apps.update { it.copy(items = filtered, loading = false) }
    }

    /**
     * Called from loadApps on the IO dispatcher. Enabled and groupCount reflect the configs stored
     * at load time, so an app without a config shows as disabled with zero groups. If reading the
     * label throws, the package name is used instead.
     */
    private fun loadInstalledApps(): List<AppListItem> {
        val pm = getApplication<Application>().packageManager
        val configs = repository.allConfigs
        return pm.getInstalledApplications(PackageManager.GET_META_DATA).map { appInfo ->
            val packageName = appInfo.packageName
            val config = configs[packageName]
            AppListItem(
                packageName = packageName,
                label = runCatching { pm.getApplicationLabel(appInfo).toString() }.getOrDefault(packageName),
                enabled = config?.enabled == true,
                groupCount = config?.groups?.size ?: 0,
                isSystem = appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
            )
        }
    }

    /**
     * Runs on the caller's thread and replaces the whole detail state; the label falls back to the
     * package name if the package lookup throws.
     */
    fun loadDetail(packageName: String) {
        val pm = getApplication<Application>().packageManager
        val label = runCatching {
            pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
        }.getOrDefault(packageName)
        val config = repository.getConfig(packageName)
        _detail.value = AppDetailUiState(
            packageName = packageName,
            label = label,
            enabled = config.enabled,
            emptyData = config.emptyData,
            groups = config.groups,
        )
    }

    fun setDetailEnabled(enabled: Boolean) {
        _detail.update { it.copy(enabled = enabled, saved = false) }
    }

    fun setDetailEmptyData(emptyData: Boolean) {
        _detail.update { it.copy(emptyData = emptyData, saved = false) }
    }

    fun toggleDetailGroup(group: PermissionGroup) {
        _detail.update {
            val groups = it.groups.toMutableSet()
            // add returns false when the group is already present, so the group is removed
            // instead; working on a copy leaves the previous state's set unchanged.
            if (!groups.add(group)) groups.remove(group)
            it.copy(groups = groups, saved = false)
        }
    }

    fun selectAllGroups() {
        _detail.update { it.copy(groups = PermissionGroup.entries.toSet(), saved = false) }
    }

    fun clearGroups() {
        _detail.update { it.copy(groups = emptySet(), saved = false) }
    }

    /**
     * Only the detail state is written; fields edited after loadDetail but not yet saved are lost
     * if loadDetail runs again first.
     */
    fun saveDetail() {
        val state = _detail.value
        repository.setConfig(
            state.packageName,
            AppConfig(
                enabled = state.enabled,
                groups = state.groups,
                emptyData = state.emptyData,
            )
        )
        _detail.update { it.copy(saved = true) }
        // Mirrors the saved flag and group count into the cached entry so the list updates without
        // querying PackageManager again; if no entry matches, the cache is unchanged.
        allPackages = allPackages.map {
            if (it.packageName == state.packageName) {
                it.copy(enabled = state.enabled, groupCount = state.groups.size)
            } else {
                it
            }
        }
        // Re-sorts the list, because enabled apps are ordered first.
        applyAppFilter()
        refreshStatus()
    }
}

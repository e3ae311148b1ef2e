/*
 * Builds FakePersViewModel for ViewModelProvider and passes it one shared repository, which by
 * default is created from the application. Any class it cannot build raises
 * IllegalArgumentException.
 */
package com.ixtenor.fakepers.manager.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixtenor.fakepers.data.repository.FakePersRepository

class FakePersViewModelFactory(
    private val application: Application,
    private val repository: FakePersRepository = FakePersRepository(application),
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself gets a
        // FakePersViewModel.
        if (modelClass.isAssignableFrom(FakePersViewModel::class.java)) {
            return FakePersViewModel(application, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel: ${modelClass.name}")
    }
}

package com.ixtenor.fakepers.manager

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixtenor.fakepers.manager.ui.navigation.FakePersNavHost
import com.ixtenor.fakepers.manager.viewmodel.FakePersViewModel
import com.ixtenor.fakepers.manager.viewmodel.FakePersViewModelFactory

/** The manager's launcher activity. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MaterialTheme { FakePersNavHost() } }
    }
}

/** The activity's one FakePersViewModel, which every screen shares. */
@Composable
fun fakePersViewModel(): FakePersViewModel {
    val activity = LocalActivity.current as ComponentActivity
    // Remembered: the factory opens the preferences, which a recomposition need not redo.
    val factory = remember(activity) { FakePersViewModelFactory(activity.application) }
    return viewModel(activity, factory = factory)
}

package com.ixtenor.fakepers.manager

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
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
    return viewModel(activity, factory = FakePersViewModelFactory(activity.application))
}

/*
 * Declares the module's application class, inheriting all behaviour from ModuleApplication.
 */
package com.ixtenor.fakepers

import com.torsazo.yukihookapi.hook.xposed.application.ModuleApplication

class FakePersApp : ModuleApplication()

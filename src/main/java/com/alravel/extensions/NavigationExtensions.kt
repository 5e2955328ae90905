package com.alravel.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

// Navigates only when the current destination knows the action (a second tap finds the screen already changed)
fun NavController.safeNavigate(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions)
}

fun <T> Fragment.getBackStackData(key: String): T? =
    findNavController().currentBackStackEntry?.savedStateHandle?.get<T>(key)

fun Fragment.setBackStackData(key: String, value: Any?, doBack: Boolean) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
    if (doBack) findNavController().popBackStack()
}

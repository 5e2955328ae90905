// Stand-in for Zhuinden's fragmentviewbindingdelegate-kt, which no registry here serves: `by viewBinding(X::bind)`
// binds the fragment's view with the given function on first use and drops the binding when that view is destroyed.
package com.zhuinden.fragmentviewbindingdelegatekt

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            binding ?: bind(thisRef.requireView()).also {
                binding = it
                thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
            }

        override fun onDestroy(owner: LifecycleOwner) {
            binding = null
        }
    }

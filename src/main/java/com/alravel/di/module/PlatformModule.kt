/*
 * Dagger singleton providers for app-wide platform services: resource and number formatting, the
 * current locale, error interception, coroutine dispatchers and the database helper.
 * PlatformInteractor is built on LocaleInteractor, so its locale-dependent formatting follows
 * whatever that lambda reports.
 */
package com.alravel.di.module

import android.content.Context
import com.alravel.data.AppDispatchers
import com.alravel.data.toLocale
import com.alravel.db.DatabaseHelper
import com.alravel.errors.ErrorInterceptor
import com.alravel.errors.ErrorInterceptorImpl
import com.alravel.interactor.PlatformInteractorImpl
import com.alravel.interactor.locale.LocaleInteractor
import dagger.Provides
import dev.telsarel.solver.domain.PlatformInteractor
import java.util.Locale
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

class PlatformModule {

    @Provides
    @Singleton
    fun providePlatformProvider(context: Context, localeInteractor: LocaleInteractor): PlatformInteractor {
        return PlatformInteractorImpl(localeInteractor, context)
    }

    /**
     * The lambda runs on every call, so this singleton reports the default locale as it is at that
     * moment, passed on as a three-letter ISO language code.
     */
    @Provides
    @Singleton
    fun provideLocaleProvider(): LocaleInteractor {
        // The language the app runs in
        return LocaleInteractor { Locale.getDefault().isO3Language.toLocale() }
    }

    @Provides
    @Singleton
    fun provideErrorInterceptor(): ErrorInterceptor {
        return ErrorInterceptorImpl()
    }

    @Provides
    @Singleton
    fun provideAppDispatchers(): AppDispatchers {
        // The dispatchers are passed by position, so this order must match the AppDispatchers
        // constructor.
        return AppDispatchers(
            Dispatchers.IO,
            Dispatchers.Default,
            Dispatchers.Main
        )
    }

    @Provides
    @Singleton
    fun provideDatabaseHelper(context: Context): DatabaseHelper {
        return DatabaseHelper(context)
    }
}

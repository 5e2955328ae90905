/*
 * Builds one shared Moshi instance with Kotlin reflection support and derives singleton JSON
 * adapters from it for SimplexProblem, SerializableTransportTable, BadAssTable and SeqTable. Each
 * adapter provider takes the Moshi singleton, so every adapter shares that one configuration.
 */
package com.alravel.di.module

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Provides
import dev.telsarel.solver.assignment.BadAssTable
import dev.telsarel.solver.sequencing.SeqTable
import dev.telsarel.solver.simplex.math.restr.SimplexProblem
import dev.telsarel.solver.transport.SerializableTransportTable
import javax.inject.Singleton

class MoshiModule {

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection, honouring
        // constructor defaults and nullability.
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    @Provides
    @Singleton
    fun provideSimplexProblemJsonAdapter(moshi: Moshi): JsonAdapter<SimplexProblem> {
        return moshi.adapter(SimplexProblem::class.java)
    }

    @Provides
    @Singleton
    fun provideTransportTableJsonAdapter(moshi: Moshi): JsonAdapter<SerializableTransportTable> {
        return moshi.adapter(SerializableTransportTable::class.java)
    }

    @Provides
    @Singleton
    fun provideAssTableJsonAdapter(moshi: Moshi): JsonAdapter<BadAssTable> {
        return moshi.adapter(BadAssTable::class.java)
    }

    @Provides
    @Singleton
    fun provideSeqTableJsonAdapter(moshi: Moshi): JsonAdapter<SeqTable> {
        return moshi.adapter(SeqTable::class.java)
    }

}

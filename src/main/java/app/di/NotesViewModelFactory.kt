package app.di

import com.alnolio.notes.NoteViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Creates a fresh [NoteViewModel] for each instance needed. */
object NotesViewModelFactory : Function2<Scope, ParametersHolder, NoteViewModel> {
    /**
     * Takes no dependencies and ignores params, so every call produces an independent instance
     * with no shared state.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): NoteViewModel = NoteViewModel()
}

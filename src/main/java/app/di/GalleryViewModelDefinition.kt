/*
 * Koin factory that builds a GalleryViewModel from the HandoverRepository resolved in the calling
 * scope, ignoring any definition parameters.
 */
package app.di

import app.gallery.ui.GalleryViewModel
import app.handover.HandoverRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GalleryViewModelDefinition : (Scope, DefinitionParameters) -> GalleryViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GalleryViewModel {
        return GalleryViewModel(scope.get(HandoverRepository::class))
    }
}

/*
 * Passes each activation result from the repository flow to the presenter's view. A success shows
 * the promotion, and a failure goes to the view's error handler.
 */
package app.promotions.add

import com.bp.bpmenz.models.PromotionMembership
import kotlinx.coroutines.flow.FlowCollector

internal class ActivateResultCollector(
    private val presenter: AddPromotionPresenter
) : FlowCollector<Result<PromotionMembership.Wrapper>> {

    override suspend fun emit(value: Result<PromotionMembership.Wrapper>) {
        if (value.isSuccess) {
            presenter.mView.showPromotion(value.getOrThrow().promotion)
        }
        value.exceptionOrNull()?.let(presenter.mView::handleError)
    }
}

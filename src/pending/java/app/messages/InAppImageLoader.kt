/*
 * Fetches the image at imageUrl for an in-app notification view through the shared StateHandler's
 * scheduler, with caching off. It then stores the result as the view's icon and marks the view
 * shown.
 */
package app.messages

import carnival.api.ImageLoader

class InAppImageLoader(private val owner: InAppNotificationView, private val imageUrl: String) {

    suspend fun loadImage() {
        val request = ImageLoader.ImageRequest(
            url = imageUrl,
            imageTarget = owner.imageTarget,
            cache = false
        )

        if(StateHandler.getInstance() == null) {
            StateHandler.setInstance(StateHandler())
        }
        val scheduler = StateHandler.getInstance()!!.scheduler
        val result = scheduler.load(request)
        // The view is marked shown only after load has returned and icon has been set.
        owner.icon = result

        owner.setShown(true)
    }

}

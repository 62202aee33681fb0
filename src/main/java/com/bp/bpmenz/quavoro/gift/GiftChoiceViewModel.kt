/*
 * Each select method emits one GiftChoiceEvent for the observing choice activity to act on.
 */
package com.bp.bpmenz.quavoro.gift

import app.base.DebouncedViewModel

class GiftChoiceViewModel : DebouncedViewModel<GiftChoiceEvent>() {



     fun selectAnonymous() {
         sendEvent(GiftChoiceEvent.AnonymousChoice)
     }

    fun selectFriend() {
        sendEvent(GiftChoiceEvent.FriendChoice)
    }

}

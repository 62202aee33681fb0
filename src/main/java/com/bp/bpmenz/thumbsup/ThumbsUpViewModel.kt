/*
 * Drives a screen that offers opt-in registration for the ThumbsUp feature and reports the outcome
 * to its host. Registration status is read once from the local store at construction and picks the
 * ThumbsUpViewState that info starts with. onRegisterClicked sends the current location to
 * registerFeature; on success it flips the state, swaps info and posts a toast message id.
 * Navigation and status signals go out through events, and finishWithResult or onSkip turn the
 * state into an Activity result code. Pending registration subscriptions sit in a DisposableBag
 * that is disposed when the ViewModel is cleared.
 */
package com.bp.bpmenz.thumbsup

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.res.DrawableIds
import res.FontIds
import app.res.StringIds
import app.spans.CustomTypefaceSpan
import app.spans.NoUnderlineLinkSpan
import app.thumbsup.ThumbsUpViewState
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.models.FeatureRegistrationRequestBody
import com.bp.bpmenz.models.FeatureRegistrationType
import disposables.DisposableBag

class ThumbsUpViewModel(
    private val locationProvider: LocationProvider
) : ViewModel() {

    private val registrationType = FeatureRegistrationType.ThumbsUp

    private val registrations = DisposableBag()

    /**
     * After this initial read from the local store, only a successful registration in
     * onRegisterClicked changes the value.
     */
    private var registrationState = if (AppDependencies.factory.localStore.isFeatureRegistered(registrationType)) {
        RegistrationState.REGISTERED
    } else {
        RegistrationState.NOT_REGISTERED
    }

    private val _toastMessage = MutableLiveData<Int?>()
    val toastMessage: LiveData<Int?>
        get() = _toastMessage

    /**
     * Fixed view states; info moves from notRegisteredInfo to registeredInfo on success and is
     * never set back.
     */
    private val registeredInfo = ThumbsUpViewState(
        DrawableIds.thumbsUpRegistered,
        StringIds.registeredTitle,
        StringIds.registeredMessage,
        false
    )

    private val notRegisteredInfo = ThumbsUpViewState(
        DrawableIds.thumbsUpNotRegistered,
        StringIds.notRegisteredTitle,
        StringIds.notRegisteredMessage,
        true
    )

    private val _events = MutableLiveData<ThumbsUpEvent>()
    val events: LiveData<ThumbsUpEvent>
        get() = _events

    /**
     * The initial value is set synchronously so the first observer gets a state at once. This
     * relies on registrationState being declared above, because property initializers run in
     * declaration order.
     */
    private val _info = MutableLiveData<ThumbsUpViewState>().apply {
        value = if (registrationState == RegistrationState.REGISTERED) {
            registeredInfo
        } else {
            notRegisteredInfo
        }
    }
    val info: LiveData<ThumbsUpViewState>
        get() = _info

    init {
        // Runs for every new instance and records only that the feature was seen;
        // markFeatureActioned is called separately from skip or register.
        AppDependencies.factory.localStore.markFeatureSeen(registrationType)
    }

    /**
     * If the link font cannot be loaded, nothing is appended and an empty SpannedString is
     * returned. Otherwise it appends start text, website link, middle text, terms link and end
     * text. Each link range is measured from the length before its text is appended: a
     * 10-character start and a 7-character link give spans over 10 to 17.
     */
    fun buildDescription(context: Context): SpannedString {
        val ssb = SpannableStringBuilder()
        val tf = ResourcesCompat.getFont(context, FontIds.linkFont)
        if (tf != null) {
            ssb.append(context.resources.getString(StringIds.descriptionStart))

            // website link
            var span = CustomTypefaceSpan("sans-serif", tf)
            var start = ssb.length
            var linkSpan = NoUnderlineLinkSpan(this::websiteLinkClicked)
            var linkStart = ssb.length
            ssb.append(context.resources.getString(StringIds.descriptionWebsiteLink))
            ssb.setSpan(linkSpan, linkStart, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(span, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // intermediate text
            ssb.append(context.resources.getString(StringIds.descriptionMiddle))

            // terms and conditions link
            span = CustomTypefaceSpan("sans-serif", tf)
            start = ssb.length
            linkSpan = NoUnderlineLinkSpan(this::termsConditionsLinkClicked)
            linkStart = ssb.length
            ssb.append(context.resources.getString(StringIds.descriptionTermsLink))
            ssb.setSpan(linkSpan, linkStart, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(span, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // end text
            ssb.append(context.resources.getString(StringIds.descriptionEnd))
        }
        return SpannedString(ssb)
    }

    private fun termsConditionsLinkClicked() {
        // Reads the base URL from the application at click time; the host opens the URL by
        // observing events.
        val baseUrl = (BPMeApplication.instance.applicationContext as BPMeApplication).baseUrl
        _events.postValue(ThumbsUpEvent.OpenUrl("$baseUrl/policies/terms_and_conditions/thumbs_up"))
    }

    private fun websiteLinkClicked() {
        _events.postValue(ThumbsUpEvent.OpenUrl("http://thumbsup.example/"))
    }

    /**
     * Returns CANCELED until a registration has succeeded in this instance or was already stored,
     * then OK.
     */
    fun finishWithResult() {
        when (registrationState) {
            RegistrationState.NOT_REGISTERED -> _events.postValue(ThumbsUpEvent.Finish(RESULT_CANCELED))
            RegistrationState.REGISTERED -> _events.postValue(ThumbsUpEvent.Finish(RESULT_OK))
            else -> {
            }
        }
    }

    /**
     * Cancels whatever the state, and still records the feature as actioned.
     */
    fun onSkip() {
        _events.postValue(ThumbsUpEvent.Finish(RESULT_CANCELED))
        AppDependencies.factory.localStore.markFeatureActioned(registrationType)
    }

    /**
     * If no location is available, both coordinates are sent as null. The feature is marked
     * actioned before the request finishes, so it stays marked even when registration fails.
     */
    fun onRegisterClicked() {
        when (registrationState) {
            RegistrationState.NOT_REGISTERED -> {
                _events.postValue(ThumbsUpEvent.Loading)
                val location = locationProvider.currentLocation
                AppDependencies.factory.localStore.markFeatureActioned(registrationType)
                registrations.add(AppDependencies.factory.localStore.registerFeature(
                    registrationType,
                    FeatureRegistrationRequestBody(
                        location?.latitude?.toString(),
                        location?.longitude?.toString()
                    )
                ).subscribe({
                    // The state is updated before the events are posted, so a later
                    // finishWithResult or register click yields RESULT_OK.
                    registrationState = RegistrationState.REGISTERED
                    _events.postValue(ThumbsUpEvent.Success)
                    _info.postValue(registeredInfo)
                    _toastMessage.postValue(StringIds.registrationSuccess)
                }, {
                    // The state stays NOT_REGISTERED, so another click sends a new request.
                    _events.postValue(ThumbsUpEvent.Error(it))
                }))
            }
            RegistrationState.REGISTERED -> _events.postValue(ThumbsUpEvent.Finish(RESULT_OK))
            else -> {
            }
        }
    }

    override fun onCleared() {
        // Disposing stops callbacks of pending requests from posting after the ViewModel is gone.
        registrations.dispose()
        super.onCleared()
    }

    private enum class RegistrationState {
        NOT_REGISTERED, REGISTERED
    }

    class ViewModelFactory(
        private val locationProvider: LocationProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a ThumbsUpViewModel, so the unchecked cast only
         * holds when this factory is used for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ThumbsUpViewModel(
                locationProvider
            ) as T
        }
    }
}

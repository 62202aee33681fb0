/*
 * Checks two rules without any screen. The first is PhoneNormalizer turning mobile numbers written
 * with 02 or +642 into the 642 form. The second is that the edit view model sends only changed
 * fields, comparing names regardless of letter case. Names that differ only in case stay as they
 * were on the backend, while the email changes, and no SMS code goes out for the unchanged phone.
 */
package com.bp.bpmenz.account

import app.testing.BackendSession
import app.testing.Screens
import app.validation.PhoneNormalizer
import com.bp.bpmenz.app.data.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The rules the account jobs rest on (the passcode confirmation rule is in PasscodeTest). */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    @Test
    fun nzMobileNumbersAreNormalisedTo642() {
        assertEquals("64211234567", PhoneNormalizer.normalize("021 123 4567"))
        // The plus is dropped and the digits kept: +642 1123 4567 becomes 64211234567, the same
        // result as 021 123 4567.
        assertEquals("64211234567", PhoneNormalizer.normalize("+642 1123 4567"))
        // Anything else only loses its spaces.
        assertEquals("0912345678", PhoneNormalizer.normalize("09 123 45678"))
    }

    @Test
    fun editingSendsOnlyTheFieldsThatChangedBeyondLetterCase() = BackendSession().use { session ->
        session.backend.user(session.userId).apply {
            addProperty("name_first", "Mere"); addProperty("name_last", "Tane"); addProperty("phone", "64211234567")
        }
        session.signIn()
        // Built directly with its one dependency taken from Koin, so no screen is involved.
        val edit = EditAccountViewModel(GlobalContext.get().get())
        edit.loadUserDetails(GlobalContext.get().get<AppPreferences>().getUser()!!)
        edit.editedDetails.value = edit.editedDetails.value.copy(firstName = "MERE", lastName = "tane", email = "mere@example.com")
        edit.saveUpdatedDetails()

        Screens.await("email saved") { session.backend.user(session.userId).get("email").asString.takeIf { it == "mere@example.com" } }
        assertEquals("Mere", session.backend.user(session.userId).get("name_first").asString)
        assertEquals("Tane", session.backend.user(session.userId).get("name_last").asString)
        // No SMS code for the stored phone shows that the phone was not sent as a change.
        assertNull(session.backend.account.lastSmsCode("64211234567"))
    }
}

package app.phonevalidation

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.account.ConfirmPhoneResponse
import com.google.gson.l_2
import lm.a0_2
import nm.a_2
import nm.i_2
import nm.o_2
import nm.s_2

interface PhoneValidationApi {

    /**
     * The path user_id is filled from userId; the header carries authToken under the name
     * Authorization.
     */
    @o_2("v3/users/{user_id}/payment_methods/zentador/confirm_phone")
    suspend fun confirmPhone(
        @i_2("Authorization") authToken: String,
        @s_2("user_id") userId: String,
        @a_2 body: l_2
    ): a0_2<BaseResponse>


    /**
     * Same path plus /request; its response is parsed as ConfirmPhoneResponse instead of
     * BaseResponse.
     */
    @o_2("v3/users/{user_id}/payment_methods/zentador/confirm_phone/request")
    suspend fun requestPhoneConfirmation(
        @i_2("Authorization") authToken: String,
        @s_2("user_id") userId: String,
        @a_2 body: l_2
    ): a0_2<ConfirmPhoneResponse>

}

package com.bp.bpmenz.models.quavoro

import com.bp.bpmenz.models.BaseResponse

/**
 * Reply to a choice update; only its success matters to the caller.
 */
class TYCChoiceResponse : BaseResponse()

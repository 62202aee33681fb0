/*
 * Declares the analytics screen "pic_transaction" as a singleton Screen object.
 */
package com.bp.bpmenz.app

import com.bp.bpmenz.app.AnalyticsManager.Screen

object PicTransactionScreen : Screen("pic_transaction")

/*
 * Analytics screen singleton reported under the name car_wash_transaction.
 */
package com.bp.bpmenz.app

object CarWashTransactionScreen : AnalyticsManager.Screen("car_wash_transaction")

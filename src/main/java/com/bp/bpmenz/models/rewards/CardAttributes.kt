/*
 * Declares CardAttributes, an empty interface with no members to implement.
 */
package com.bp.bpmenz.models.rewards

interface CardAttributes

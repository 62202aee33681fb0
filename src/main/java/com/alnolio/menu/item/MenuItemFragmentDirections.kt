/*
 * Builds the navigation actions that leave the menu item screen: two carry arguments for a
 * customise screen and a note screen, and two are bare actions for going back and for moving on.
 * Each argument-carrying class stores its constructor values and writes them into a Bundle under
 * fixed keys, which the destination must read back with the same keys and types. Their equals and
 * hashCode compare by value, so two actions built from the same inputs are equal.
 */
package com.alnolio.menu.item

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.R
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import java.io.Serializable

/**
 * The private constructor leaves the companion factory methods as the only way to get actions.
 */
class MenuItemFragmentDirections private constructor() {
  companion object {
    fun actionToWbcCustomiseFragment(
      category: BeverageCustomisationCategory,
      customisation: BeverageCustomisation?,
      count: Int,
      initiallyAdding: Boolean
    ): NavDirections = ActionWbcMenuItemFragmentToWbcCustomiseFragment(category, customisation, count, initiallyAdding)

    fun actionToWbcNoteFragment(
      note: String,
      hint: String,
      quickNotes: Array<String>,
      maxChars: Int
    ): NavDirections = ActionWbcMenuItemFragmentToWbcNoteFragment(note, hint, quickNotes, maxChars)

    fun actionPopBack(): NavDirections = ActionOnlyNavDirections(R.id.action_pop_back)

    fun actionToNextScreen(): NavDirections = ActionOnlyNavDirections(R.id.action_toNextScreen)
  }

  private class ActionWbcMenuItemFragmentToWbcCustomiseFragment(
    private val category: BeverageCustomisationCategory,
    private val customisation: BeverageCustomisation?,
    private val count: Int,
    private val initiallyAdding: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_toWbcCustomiseFragment

    override fun getArguments(): Bundle
      {
        val result = Bundle()
        // Picks the Bundle method from the category's class at runtime and tries Parcelable before
        // Serializable. If the class is neither, the exception is thrown when getArguments is
        // called, not when the action is built.
        if (Parcelable::class.java.isAssignableFrom(BeverageCustomisationCategory::class.java)) {
          result.putParcelable("category", this.category as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BeverageCustomisationCategory::class.java)) {
          result.putSerializable("category", this.category as Serializable)
        } else {
          throw UnsupportedOperationException(BeverageCustomisationCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the category, a customisation type that is neither Parcelable nor Serializable
        // raises no error, and the key is simply left out. A null customisation is stored as null.
        if (Parcelable::class.java.isAssignableFrom(BeverageCustomisation::class.java)) {
          result.putParcelable("customisation", this.customisation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BeverageCustomisation::class.java)) {
          result.putSerializable("customisation", this.customisation as Serializable?)
        }
        result.putInt("count", this.count)
        result.putBoolean("initiallyAdding", this.initiallyAdding)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionWbcMenuItemFragmentToWbcCustomiseFragment

      if (category != other.category) return false
      if (customisation != other.customisation) return false
      if (count != other.count) return false
      if (initiallyAdding != other.initiallyAdding) return false

      return true
    }

    override fun hashCode(): Int {
      // Folds the fields with the usual multiplier of 31, where a null customisation adds 0 and
      // the flag adds 1 or 0. For example, with category hash h, a null customisation, count 2 and
      // the flag true, the result is ((h*31+0)*31+2)*31+1.
      var result = category.hashCode()
      result = 31 * result + (customisation?.hashCode() ?: 0)
      result = 31 * result + count
      result = 31 * result + if (initiallyAdding) 1 else 0
      return result
    }

    override fun toString(): String {
      return "ActionWbcMenuItemFragmentToWbcCustomiseFragment(category=$category, customisation=$customisation, count=$count, initiallyAdding=$initiallyAdding)"
    }
  }

  private class ActionWbcMenuItemFragmentToWbcNoteFragment(
    private val note: String,
    private val hint: String,
    private val quickNotes: Array<String>,
    private val maxChars: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_toWbcNoteFragment

    override fun getArguments(): Bundle
      {
        // Unlike the customise action, every value here has a fixed Bundle type, so no runtime
        // type check is needed.
        val result = Bundle()
        result.putString("note", this.note)
        result.putString("hint", this.hint)
        result.putInt("maxChars", this.maxChars)
        result.putStringArray("quickNotes", this.quickNotes)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionWbcMenuItemFragmentToWbcNoteFragment

      if (note != other.note) return false
      if (hint != other.hint) return false
      // contentEquals is needed because == on Kotlin arrays compares references, so two arrays
      // holding the same notes would otherwise never match.
      if (!quickNotes.contentEquals(other.quickNotes)) return false
      if (maxChars != other.maxChars) return false

      return true
    }

    override fun hashCode(): Int {
      var result = note.hashCode()
      result = 31 * result + hint.hashCode()
      // contentHashCode matches the content-based equals, so equal actions get equal hash codes.
      result = 31 * result + quickNotes.contentHashCode()
      result = 31 * result + maxChars
      return result
    }

    override fun toString(): String {
      // contentToString lists the array's elements instead of printing its identity hash.
      return "ActionWbcMenuItemFragmentToWbcNoteFragment(note=$note, hint=$hint, quickNotes=${quickNotes.contentToString()}, maxChars=$maxChars)"
    }
  }
}

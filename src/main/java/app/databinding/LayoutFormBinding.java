package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * View binding for the form layout; every view is required and a missing one fails bind with its
 * resource name.
 */
public final class LayoutFormBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button btnAddCard;

    @androidx.annotation.NonNull
    public final android.widget.EditText etCardnumber;

   @NonNull
   private final ScrollView rootView;
   @NonNull
   public final Button formButton;
   @NonNull
   public final EditText formInput;
   @NonNull
   public final ImageView formImage;
   @NonNull
   public final LinearLayout formContainer;
   @NonNull
   public final HeaderBinding formHeader;

   private LayoutFormBinding(@NonNull ScrollView rootView, @NonNull Button formButton, @NonNull EditText formInput, @NonNull ImageView formImage, @NonNull LinearLayout formContainer, @NonNull HeaderBinding formHeader) {
        this.btnAddCard = rootView.findViewById(com.bp.bpmenz.R.id.btnAddCard);
        this.etCardnumber = rootView.findViewById(com.bp.bpmenz.R.id.etCardnumber);
      this.rootView = rootView;
      this.formButton = formButton;
      this.formInput = formInput;
      this.formImage = formImage;
      this.formContainer = formContainer;
      this.formHeader = formHeader;
   }

   @NonNull
   public static LayoutFormBinding bind(@NonNull View view) {
      // id is updated before each lookup so the exception below names the first view that was not
      // found.
      int id = R.id.form_button;
      Button button = (Button)ViewBindings.findChildViewById(view, id);
      if(button != null) {
         id = R.id.form_input;
         EditText input = (EditText)ViewBindings.findChildViewById(view, id);
         if(input != null) {
            id = R.id.form_image;
            ImageView image = (ImageView)ViewBindings.findChildViewById(view, id);
            if(image != null) {
               id = R.id.form_container;
               LinearLayout container = (LinearLayout)ViewBindings.findChildViewById(view, id);
               if(container != null) {
                  id = R.id.form_header;
                  // The header is an included layout, found as a plain view and then bound with
                  // its own bind.
                  View headerView = ViewBindings.findChildViewById(view, id);
                  if(headerView != null) {
                     HeaderBinding header = HeaderBinding.bind(headerView);
                     // The cast fails if the given view is not the ScrollView root of this layout.
                     return new LayoutFormBinding((ScrollView)view, button, input, image, container, header);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static LayoutFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated detached so layout params come from parent; it is added by hand only when asked,
      // and parent must be non-null then.
      View view = inflater.inflate(R.layout.layout_form, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public HeaderBinding getHeaderBinding() {
      return formHeader;
   }
}

/*
 * Shows a non-cancelable, untitled, transparent progress dialog that inflates its own layout and
 * runs a frame animation in it.
 */
package app.loading

import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import app.databinding.LoadingDialogBinding
import app.res.AppResourceIds

class LoadingDialog(ctx: Context?) : ProgressDialog(ctx) {
    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var binding: LoadingDialogBinding

    init {
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Runs in init, before onCreate sets the content view, because requestFeature has to come
        // first.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LoadingDialogBinding.inflate(inflater)
        setContentView(binding.root)

        binding.imageView.setBackgroundResource(AppResourceIds.DrawableIds.loadingAnimation)
        // Starting is deferred until the view is attached; the cast throws unless the background
        // is an AnimationDrawable.
        binding.imageView.post {
            (binding.imageView.background as AnimationDrawable).start()
        }
    }
}

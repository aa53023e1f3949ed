/*
 * Shows a borderless, centered update prompt whose text comes from the version's intro, with
 * literal backslash-n sequences turned into line breaks. The caller sets version before the view
 * is created, because onCreateView reads it only once. Confirm tries to open the version URL,
 * falls back to this package's Play Store page, then dismisses allowing state loss. Cancel and
 * close only dismiss. Failures to open anything are just logged.
 */
package login.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import cn.velmeria.pengpeng.R
import common.model.ExperienceVersion
import common.widget.dialog.YWDialogFragment
import logging.Logger2

class ExperienceUpdateDialog : YWDialogFragment(), View.OnClickListener {

    /**
     * Null leaves the intro text unset; the field is read in onCreateView and again when confirm
     * is tapped.
     */
    var version: ExperienceVersion? = ExperienceVersion()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.experience_update_dialog, container)

        view?.let {
            it.findViewById<View>(R.id.update_experience_close).setOnClickListener(this)
            it.findViewById<View>(R.id.update_experience_cancel).setOnClickListener(this)
            it.findViewById<View>(R.id.update_experience_confirm).setOnClickListener(this)

            version?.let { currentVersion ->
                val contentView = view.findViewById<TextView>(R.id.update_experience_dynamic_content)
                // Turns the two-character sequence backslash-n into a real newline, so "a\\nb"
                // shows on two lines.
                contentView.text = currentVersion.experienceIntro.replace("\\n", "\n")
                view.findViewById<TextView>(R.id.update_experience_dynamic_content).apply {
                    // Lets the text view scroll on its own when the intro is longer than its
                    // bounds.
                    movementMethod = ScrollingMovementMethod.getInstance()
                }
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A transparent window background means only the inflated layout is drawn, over a
            // half-strength dim.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = this.attributes
            attributes.dimAmount = 0.5f
            attributes.gravity = Gravity.CENTER
            this.attributes = attributes
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.update_experience_confirm -> {
                context?.let { ctx ->
                    openUpdatePage(ctx)
                }
                // Dismisses even if the state is already saved, once the page has been started.
                dismissAllowingStateLoss()
            }
            R.id.update_experience_cancel, R.id.update_experience_close -> dismiss()
        }
    }

    private fun openUpdatePage(context: Context) {
        val targetUrl = version?.url.orEmpty()
        // An empty or missing URL goes straight to the Play Store fallback.
        if (targetUrl.isNotEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
                // Checking resolveActivity avoids starting an intent with no handler; unresolved
                // or failing URLs fall through to Play.
                if (intent.resolveActivity(context.packageManager) != null) {
                    startActivity(intent)
                    // Returning here skips the Play Store fallback once the URL page has started.
                    return
                } else {
                    Logger2.log(TAG, "No activity found for update url: $targetUrl")
                }
            } catch (e: Exception) {
                Logger2.log(TAG, "open update url failed: $targetUrl, error=${e.message}")
            }
        }

        openGooglePlay(context)
    }

    private fun openGooglePlay(context: Context) {
        try {
            val marketIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=${context.packageName}")
            ).apply {
                // Restricting the intent to the Play Store package keeps other market handlers
                // from opening the link.
                setPackage(GOOGLE_PLAY_PACKAGE)
            }

            if (marketIntent.resolveActivity(context.packageManager) != null) {
                startActivity(marketIntent)
            } else {
                // Nothing opens when Play is absent; the dialog still closes.
                Logger2.log(TAG, "Google Play not installed, package=${context.packageName}")
            }
        } catch (e: ActivityNotFoundException) {
            Logger2.log(TAG, "open Google Play failed: ${e.message}")
        } catch (e: Exception) {
            Logger2.log(TAG, "open market failed: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "ExperienceUpdateDialog"
        private const val GOOGLE_PLAY_PACKAGE = "com.android.vending"
    }
}

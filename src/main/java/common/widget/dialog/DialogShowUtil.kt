/*
 * Kotlin extension, callable from Java as the static DialogShowUtil class, used to show a dialog
 * fragment.
 */
@file:JvmName("DialogShowUtil")

package common.widget.dialog

import provider.ActivityProvider
import androidx.viewbinding.ViewBinding
import common.architecture.usecase.UseCase

/**
 * 如果 DialogFragment 没有显示，则尝试显示它
 * 根据 ViewBinding 决定显示在哪个 Activity
 */
fun YWDialogFragment.showIfHidden(useCase: UseCase<*>, viewBinding: ViewBinding) {
    if (!isVisible) {
        // The use case's class name becomes the fragment tag.
        show(
            ActivityProvider.findActivity(viewBinding.root.context), useCase.javaClass.name
        )
    }
}

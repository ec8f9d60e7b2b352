package unnamed

import androidx.biometric.BiometricPrompt

object BiometricPromptFactory {
    /**
     * The negative button text is required because no device-credential authenticator is set.
     */
    fun createPromptInfo(title: String, subtitle: String, negativeButton: String): BiometricPrompt.PromptInfo {
        // build() rejects an empty title, an unsupported authenticator combination and an empty negative text
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setNegativeButtonText(negativeButton)
            .build()
    }
}

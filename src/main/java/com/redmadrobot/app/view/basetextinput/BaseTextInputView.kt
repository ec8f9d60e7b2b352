package com.redmadrobot.app.view.basetextinput

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.redmadrobot.app.R
import unnamed.TextOrNumberValue
import unnamed.ValidationState
import unnamed.ValidatorValue
import unnamed.addMask

/**
 * A text field with a hint line under it and an optional icon at its end. The hint line shows the
 * field's support hint (android:hint), in red while the text fails the validator.
 */
class BaseTextInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val editText: EditText
    private val icon: ImageView
    private val supportHint: TextView
    private val hintText: CharSequence?
    private var validator: ((String) -> Boolean)? = null
    private var onMaskFilled: ((Boolean, String) -> Unit)? = null
    private val validationListeners = mutableListOf<(TextOrNumberValue) -> Unit>()

    /** The text as typed, mask characters included. */
    val rawText: String get() = editText.text.toString()

    var selectionStart: Int
        get() = editText.selectionStart
        set(value) = editText.setSelection(value.coerceIn(0, editText.length()))

    /** The field's [ValidatorValue] and the state it validates with. */
    val inputEditorDelegate = InputEditorDelegate()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_base_text_input, this, true)
        editText = findViewById(R.id.view_base_text_input_edit)
        icon = findViewById(R.id.view_base_text_input_icon)
        supportHint = findViewById(R.id.view_base_text_input_support_hint)
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        hintText = attributes.getText(0)
        attributes.recycle()
        editText.hint = hintText
        // A mask (app:inputMask) tells after each change whether the text fills it.
        val maskAttributes = context.obtainStyledAttributes(attrs, R.styleable.BaseTextInputView)
        val mask = maskAttributes.getString(R.styleable.BaseTextInputView_inputMask)
        maskAttributes.recycle()
        if (mask != null) {
            editText.addMask(mask, false) { isFilled, value ->
                inputEditorDelegate.isValid = isFilled
                onMaskFilled?.invoke(isFilled, value)
            }
        }
        addOnTextChangeListener { updateSupportHint() }
        addOnTextChangeListener {
            val inputValidator = inputEditorDelegate.inputValidator
            if (inputValidator != null && inputEditorDelegate.needToValidate &&
                inputEditorDelegate.validatorMode and VALIDATE_ON_TEXT_CHANGE != 0
            ) {
                inputEditorDelegate.performValidation(inputValidator, true)
            }
        }
    }

    fun setOnIconClickListener(listener: () -> Unit) {
        icon.visibility = View.VISIBLE
        icon.setOnClickListener { listener() }
    }

    fun setFilters(vararg filters: InputFilter) {
        editText.filters = filters
    }

    fun setValidator(validator: (String) -> Boolean) {
        this.validator = validator
    }

    fun setValidator(validator: ValidatorValue) {
        inputEditorDelegate.inputValidator = validator
    }

    fun setValidatorMode(mode: Int) {
        inputEditorDelegate.validatorMode = mode
    }

    fun setNeedToValidateFlag(needToValidate: Boolean) {
        inputEditorDelegate.needToValidate = needToValidate
    }

    fun setOnMaskFilledListener(listener: ((isMaskFilled: Boolean, text: String) -> Unit)?) {
        onMaskFilled = listener
    }

    /**
     * The action gets the field's touches first; one it consumes does not reach the text.
     */
    fun setOnTouchAction(action: (MotionEvent) -> Boolean) {
        editText.setOnTouchListener { _, event -> action(event) }
    }

    /**
     * True for the end of a tap on the enabled field.
     */
    fun handleTouchEvent(event: MotionEvent): Boolean = isEnabled && event.action == MotionEvent.ACTION_UP

    fun setText(text: String?) {
        editText.setText(text)
    }

    /**
     * Sets the text; only with validate is it checked (and the listeners told) afterwards.
     */
    fun setTextWithValidation(text: String?, validate: Boolean) {
        val needToValidate = inputEditorDelegate.needToValidate
        inputEditorDelegate.needToValidate = false
        editText.setText(text)
        inputEditorDelegate.needToValidate = needToValidate
        if (validate) validate()
    }

    fun validate() {
        inputEditorDelegate.inputValidator?.let { inputEditorDelegate.performValidation(it, true) }
    }

    /**
     * The listener gets the check of each change typed into the focused field and of validate().
     */
    fun addValidationListener(listener: (TextOrNumberValue) -> Unit) {
        validationListeners += listener
        addOnTextChangeListener { text ->
            val validatedOnChange = inputEditorDelegate.inputValidator != null &&
                inputEditorDelegate.validatorMode and VALIDATE_ON_TEXT_CHANGE != 0
            if (hasFocus() && inputEditorDelegate.needToValidate && !validatedOnChange) {
                listener(inputEditorDelegate.inputValidator?.validate(text) ?: TextOrNumberValue.TextValue(text))
            }
        }
    }

    fun addTextWatcher(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    /**
     * The field takes no typing; the end of a tap runs the listener.
     */
    fun setOnTapListener(listener: () -> Unit) {
        setOnTouchAction { event ->
            if (handleTouchEvent(event)) listener()
            true
        }
    }

    fun showError(message: String) {
        supportHint.text = message
        supportHint.setTextColor(0xFFD32F2F.toInt())
    }

    /** An information line under the field (null restores the hint). */
    fun setInformationHintText(text: String?) {
        supportHint.text = text ?: hintText
        supportHint.setTextColor(0xFF757575.toInt())
    }

    fun setDrawableEnd(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
        icon.visibility = if (drawable != null) View.VISIBLE else View.GONE
    }

    fun addOnTextChangeListener(listener: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) = listener(s?.toString().orEmpty())
        })
    }

    /**
     * Empty text counts as valid, so an untouched field shows no error.
     */
    fun updateSupportHint() {
        val text = editText.text.toString()
        val isValid = text.isEmpty() || validator?.invoke(text) != false
        supportHint.text = hintText
        supportHint.setTextColor(if (isValid) 0xFF757575.toInt() else 0xFFD32F2F.toInt())
    }

    inner class InputEditorDelegate {
        var inputValidator: ValidatorValue? = null

        /** Whether the text fills the mask; null before the text first changes. */
        var isValid: Boolean? = null
        var needToValidate = true
        var validatorMode = 0
        var state = ValidationState.NONE

        /**
         * Validates the text; with showError, a failed check shows its message in the hint line.
         */
        fun performValidation(validator: ValidatorValue, showError: Boolean) {
            val result = validator.validate(editText.text.toString())
            state = if (result is TextOrNumberValue.NumberedTextValue) ValidationState.ERROR else ValidationState.VALID
            validationListeners.forEach { it(result) }
            if (showError && result is TextOrNumberValue.NumberedTextValue) {
                supportHint.text = context.getString(result.index)
                supportHint.setTextColor(0xFFD32F2F.toInt())
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
        icon.isEnabled = enabled
    }

    companion object {
        /** The validator mode bit that validates the text on every change. */
        const val VALIDATE_ON_TEXT_CHANGE = 16
    }
}

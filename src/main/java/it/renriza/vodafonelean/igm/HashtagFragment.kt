/*
 * Collects a hashtag in one text field, keeps it upper-case and trimmed with a leading '#', and
 * enables the host-supplied confirm button only while TextFormatUtils.isValidHashtag accepts the
 * text. Errors appear only when the field loses focus, or when Done is pressed while the button is
 * disabled. Any edit clears the error styling again. setupInputListeners needs binding to be set,
 * so it runs from onViewCreated, after onCreateView has inflated the layout.
 */
package it.renriza.vodafonelean.igm

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.FragmentIgmEditextBinding
import it.renriza.vodafonelean.util.InputDataErrorsEnum
import it.renriza.vodafonelean.util.InputFieldStyler
import it.renriza.vodafonelean.util.TextFormatUtils

/**
 * The confirm button is owned by the host; this fragment only toggles its enabled state and may
 * click it.
 */
class HashtagFragment(
    private val confirmButton: Button
) : BaseFragment(), View.OnFocusChangeListener {


    /**
     * Assigned in onCreateView; any access before the view exists throws.
     */
    private lateinit var binding : FragmentIgmEditextBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIgmEditextBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun initViews() = Unit


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInputListeners()
    }


    /**
     * When validation fails, picks one of three error messages, checked in order: a
     * case-insensitive "#ho." prefix after trimming, then a length outside 4..20, then bad
     * characters. For example, "#AB" has length 3, so it gets HASHTAG_NOT_VALID_LENGTH. Valid text
     * clears any error styling instead.
     */
    private fun validateHashtag() {
        if (!TextFormatUtils.isValidHashtag(binding.etHashtag.text.toString())) {
                if (binding.etHashtag.text.toString().trim().startsWith("#ho.", ignoreCase = true)) {
                    InputFieldStyler.showHashtagError(
                        requireContext(),
                        binding.etHashtag,
                        binding.hashtagContainer,
                        binding.hashtagErrorTextMessage,
                        InputDataErrorsEnum.HASHTAG_NOT_VALID_HO
                    )
                }
                else if (binding.etHashtag.text.toString().length < 4 || binding.etHashtag.text.toString().length > 20) {
                    InputFieldStyler.showHashtagError(
                        requireContext(),
                        binding.etHashtag,
                        binding.hashtagContainer,
                        binding.hashtagErrorTextMessage,
                        InputDataErrorsEnum.HASHTAG_NOT_VALID_LENGTH

                        )
                } else {
                    InputFieldStyler.showHashtagError(
                        requireContext(),
                        binding.etHashtag,
                        binding.hashtagContainer,
                        binding.hashtagErrorTextMessage,
                        InputDataErrorsEnum.HASHTAG_NOT_VALID_CHARS
                    )
                }
        } else {
            InputFieldStyler.resetInputTintHideError(
                requireContext(),
                binding.etHashtag,
                binding.hashtagContainer,
                binding.hashtagErrorTextMessage
                )
        }
    }

    /**
     * Validation runs only when the hashtag field loses focus; gaining focus does nothing.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (view?.id == binding.etHashtag.id && !hasFocus) {
                validateHashtag()
            }
        }

    private fun setupInputListeners() {

        binding.etHashtag.onFocusChangeListener = this

        // Appends to the existing filters instead of replacing them, so filters declared on the
        // field still apply. AllCaps upper-cases input before afterTextChanged sees it.
        binding.etHashtag.filters +=
            InputFilter.AllCaps()

        binding.etHashtag.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                // Replacing the Editable here fires this watcher again. On the second pass the
                // text is already trimmed, so the recursion stops.
                if (s.length != s.trim().length) s.replace(0, s.length, s.trim())
                if (s.isNotEmpty()) {

                    // Only a lone first character gets the '#' prefix: typing "a" becomes "#A". A
                    // longer pasted string without '#' is left unchanged.
                    if (s.length == 1 && !s.startsWith("#")) {
                        s.insert(0, "#")
                    }
                }
                // Empty text always disables the button, whatever isValidHashtag would return.
                confirmButton.isEnabled = s.isNotEmpty() && TextFormatUtils.isValidHashtag(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Every edit clears the error styling, so an error shown on focus loss disappears as
            // soon as typing resumes.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                InputFieldStyler.resetInputTintHideError(
                    context!!,
                    binding.etHashtag,
                    binding.hashtagContainer,
                    binding.hashtagErrorTextMessage
                )
            }
        })

        // On Done, either confirms through the host's button or, if it is disabled, shows the
        // specific error. Returning true consumes the action; other actions return false and get
        // the editor's default handling.
        binding.etHashtag.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.etHashtag.hideKeyboard()
                if (confirmButton.isEnabled) confirmButton.performClick()
                else validateHashtag()

                true
            } else {
                false
            }
        }
    }

    /**
     * Declared as a member extension, so it is usable only inside this fragment. Flag 0 passes no
     * special hide options.
     */
    fun View.hideKeyboard() {
        val imn = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imn.hideSoftInputFromWindow(this.windowToken, 0)
    }
}

/*
 * Fills one tutorial page with the title, body and logo chosen for its page. The first page also
 * fills its body template with the host's price and the sum of valid vouchers. It reads both
 * through PriceProvider, which the host must implement or onAttach throws.
 */
package it.renriza.vodafonelean.ho_plus.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import it.homobile.ho.R
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.HoPlusTutorialDetailBinding
import it.renriza.vodafonelean.ho_plus.enums.HoPlusTutorialEnum
import it.renriza.vodafonelean.util.TextFormatUtils

/**
 * One tutorial page. Its content is chosen in onViewCreated from the page passed to the
 * constructor, which keeps it in the arguments so a page the system recreates shows it again.
 */
class HoPlusTutorialPageItemFragment() : BaseFragment() {

    constructor(tutorialEnum: HoPlusTutorialEnum) : this() {
        arguments = Bundle().apply { putSerializable("page", tutorialEnum) }
    }

    interface PriceProvider {
        fun getPrice(): Float
        fun getVouchersSum(): Double
    }

    lateinit var binding: HoPlusTutorialDetailBinding
    private var titleResId: Int? = null
    private var bodyResId: Int? = null
    /**
     * Set in onAttach to the host activity; only page one reads price and voucher sum from it.
     */
    private var listener: PriceProvider? = null
    private val page: HoPlusTutorialEnum
        get() = arguments?.getSerializable("page") as? HoPlusTutorialEnum ?: HoPlusTutorialEnum.PAGE1

    override fun initViews() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PriceProvider) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * The binding is created here and is read in onViewCreated, which runs after this.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HoPlusTutorialDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (page) {
            HoPlusTutorialEnum.PAGE1 -> {
                // Without a provider the sum defaults to 0.0.
                val vouchersSum = listener?.getVouchersSum() ?: 0.0
                // Whole and fractional sums go through different TextFormatUtils formatters, and
                // the line below turns any dot in the result into a comma.
                val vouchersSumFormatted = if (TextFormatUtils.isWholeNumber(vouchersSum)) TextFormatUtils.formatFloorIntPlain(vouchersSum.toFloat()) else TextFormatUtils.formatCurrencyItalian(vouchersSum.toFloat())
                // The price is printed with Kotlin's toString and its dot swapped for a comma, so
                // 9.99 becomes 9,99 and 5.0 becomes 5,0. The template takes the price first and
                // the formatted voucher sum second.
                binding.message.text = String.format(getString(R.string.hoplus_tutorial_body_page_one), listener?.getPrice().toString().replace('.', ','), vouchersSumFormatted.replace(".", ","))
                // Unlike the body on this page, the title goes through styleBoldText; the body
                // stays plain formatted text.
                binding.title.text = TextFormatUtils.styleBoldText(getContext(), getString(R.string.hoplus_tutorial_title_page_one))
                binding.tutorialLogo.setImageResource(R.drawable.icon_hoplus_tutorial_page1)
            }
            HoPlusTutorialEnum.PAGE2 -> {
                // Pages two and three use fixed strings, so they need no provider data.
                binding.message.text = TextFormatUtils.styleBoldText(getContext(), getString(R.string.hoplus_tutorial_body_page_two))
                binding.title.text = TextFormatUtils.styleBoldText(getContext(), getString(R.string.hoplus_tutorial_title_page_two))
                binding.tutorialLogo.setImageResource(R.drawable.icon_hoplus_tutorial_page2)
            }
            HoPlusTutorialEnum.PAGE3 -> {
                binding.message.text = TextFormatUtils.styleBoldText(getContext(), getString(R.string.hoplus_tutorial_body_page_three))
                binding.title.text = TextFormatUtils.styleBoldText(getContext(), getString(R.string.hoplus_tutorial_title_page_three))
                binding.tutorialLogo.setImageResource(R.drawable.icon_hoplus_tutorial_page3)
            }
            else -> {}
        }

        if (bodyResId == R.string.hoplus_tutorial_body_page_one) {
            binding.message.text = TextFormatUtils.styleBoldText(getContext(), getString(bodyResId!!))
            binding.title.text = TextFormatUtils.styleBoldText(getContext(), getString(titleResId!!))
        }
        if (bodyResId == R.string.hoplus_tutorial_body_page_two) {
            binding.message.text = TextFormatUtils.styleBoldText(getContext(), getString(bodyResId!!))
            binding.title.text = TextFormatUtils.styleBoldText(getContext(), getString(titleResId!!))
        } else if (bodyResId == R.string.hoplus_tutorial_body_page_three) {
            binding.title.text = TextFormatUtils.styleBoldText(getContext(), getString(titleResId!!))
        }
    }
}

/*
 * Shows a SPID user's data for review during SIM activation and lets the user edit only the
 * contact and address fields before confirming. The host activity supplies the starting data and
 * receives the edited result through OffShelfSpidModifyDataListener. A presenter loads provinces,
 * postal codes and city suggestions, and answers through showProvinces, showCities and showStates.
 * Those lists are cached in districtList and cityModelArrayList and drive the province spinner,
 * the postal-code drop-down and the city autocomplete. Choosing a postal code fills the city and
 * the province from the cached lists.
 */
package it.renriza.vodafonelean.sim_activation.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.util.Pair

import it.homobile.ho.R
import it.renriza.vodafonelean.VodafoneLeanApp
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.ActivationModifyDataBinding
import it.renriza.vodafonelean.commons.CountProvider
import it.renriza.vodafonelean.data.sim_activation.ActivationData
import it.renriza.vodafonelean.data.source.activation.ActivationRepository
import it.renriza.vodafonelean.sim_activation.adapters.OperatorSelector
import it.renriza.vodafonelean.sim_activation.model.SpidUserData
import it.renriza.vodafonelean.sim_activation.offshelf.SimActivationPresenter
import it.renriza.vodafonelean.sim_activation.offshelf.SimActivationPresenterImpl
import it.renriza.vodafonelean.sim_activation.offshelf.SimActivationView

class OffShelfSpidModifyDataFragment : BaseFragment(), CountProvider, SimActivationView, OperatorSelector.OperatorSelectionListener {
    private lateinit var binding: ActivationModifyDataBinding
    private lateinit var userInfo: SpidUserData
    private lateinit var editedUserInfo: SpidUserData
    private lateinit var italyAutoCompleteManager: OperatorSelector
    private lateinit var presenter: SimActivationPresenter
    private lateinit var zipCodeAdapter: ArrayAdapter<String>
    /**
     * Filled only by showCities. It must be set before findCityByZipCode or findProvinceByZipCode
     * runs, or the lateinit access throws.
     */
    private lateinit var cityModelArrayList: List<ActivationData?>
    private lateinit var listener: OffShelfSpidModifyDataListener
    /**
     * Filled by showProvinces. Each entry's documentNumber is compared with province names and its
     * expirationDate is returned as the province code.
     */
    private lateinit var districtList: List<ActivationData?>
    /**
     * Read from the "isMnp" fragment argument and false when it is absent. When true, the phone
     * number is shown as fixed text rather than as an editable field.
     */
    private var isMnp = false

    override fun getTitleRes(): Int = R.string.ots_title_step4_spid

    interface OffShelfSpidModifyDataListener : ActivationTrackingListener {
        fun onBackRequested()
        fun onUserInfoConfirmed(userInfo: SpidUserData?)
        val userInfo: SpidUserData?
    }

    /**
     * Fails fast unless the host context implements the listener. onCreateView and getTrackingMap
     * both read listener, so it has to be set here first.
     */
    override fun onAttach(context: Context) {
        if (context !is OffShelfSpidModifyDataListener) {
            throw RuntimeException("$context must implement OffShelfSpidModifyDataListener")
        }
        listener = context
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivationModifyDataBinding.inflate(inflater, container, false)
        val repo: ActivationRepository = VodafoneLeanApp.getInstance(requireContext()).dataSource.sessionRepository
        presenter = SimActivationPresenterImpl(this, repo)
        // userInfo is assigned only when the host returns non-null data. initViews, called just
        // below, reads it through setupSpinners, populateFields and updateCityQuery.
        if (listener.userInfo != null) {
            userInfo = listener.userInfo!!
        }
        isMnp = arguments?.getBoolean("isMnp") ?: false
        initViews()
        return binding.root
    }

    private fun populateFields() {
        binding.spidRegistryData.nameValue.setText(userInfo.name)
        binding.spidRegistryData.surnameValue.setText(userInfo.surname)
        binding.spidRegistryData.fiscalCodeValue.setText(userInfo.fiscalCode)
        binding.spidRegistryData.dobValue.setText(userInfo.dateOfBirth)

        // In the MNP case the label is dimmed and the editable number is swapped for fixed text
        // with a notice. Both views still receive the same number on the next lines.
        if (isMnp) {
            binding.spidContactData.numberLabel.alpha = 0.5f
            binding.spidContactData.numberValue.visibility = View.GONE
            binding.spidContactData.numberFixed.visibility = View.VISIBLE
            binding.spidContactData.numberErrorMnp.visibility = View.VISIBLE
        } else {
            binding.spidContactData.numberLabel.alpha = 1.0f
            binding.spidContactData.numberValue.visibility = View.VISIBLE
            binding.spidContactData.numberFixed.visibility = View.GONE
            binding.spidContactData.numberErrorMnp.visibility = View.GONE
        }
        binding.spidContactData.numberValue.setText(userInfo.phoneNumber)
        binding.spidContactData.numberFixed.setText(userInfo.phoneNumber)
        binding.spidContactData.emailValue.setText(userInfo.email)
        binding.spidAddressData.address.setText(userInfo.address)
        binding.spidAddressData.addressNumber.setText(userInfo.addressNumber)
        binding.spidAddressData.postalCode.setText(userInfo.zipCode)
        binding.spidAddressData.city.setText(userInfo.city)
        binding.spidDocumentData.documentValue.setText(userInfo.documentNumber)
        binding.spidDocumentData.expirationValue.setText(userInfo.expirationDate)

        // The registry and document sections are only dimmed. onConfirmClick never reads them
        // back, so edits there are not passed on.
        binding.spidRegistryData.root.alpha = 0.5f
        binding.spidDocumentData.root.alpha = 0.5f
    }

    private fun setListeners() {
        binding.otsSpidEditDataButton.setOnClickListener { listener.onBackRequested() }
        binding.appbarActivationModify.backButton.setOnClickListener { listener.onBackRequested() }
        binding.otsConfirmDataNextButton.setOnClickListener { onConfirmClick() }
        binding.icOpenInfoDialog.setOnClickListener { animateInfoPanel(false) }
        binding.spidRegistryDataInfo.closeIcon.setOnClickListener { animateInfoPanel(true) }
        binding.spidAddressData.city.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                birthCityChangeText(editable.toString())
            }
        })
        binding.spidAddressData.postalCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                searchZipCodes(editable.toString())
            }
        })
        // Runs when the postal-code drop-down closes. If a cached city lists the typed code, the
        // city is filled and the spinner moves to that city's province. If no city lists it, both
        // are left unchanged.
        binding.spidAddressData.postalCode.setOnDismissListener {
            val zipCity = findCityByZipCode(binding.spidAddressData.postalCode.text.toString())
            if (zipCity.isNotEmpty()) {
                binding.spidAddressData.city.setText(zipCity)
                binding.spidAddressData.dataSpinner.setSelection(findDistrictIndex(binding.spidAddressData.postalCode.text.toString()))
            }
        }
    }

    private fun onConfirmClick() {
        editedUserInfo = userInfo
        editedUserInfo.city = binding.spidAddressData.city.text.toString()
        // Spinner position 0 keeps the original province. Any other position reads the adapter
        // item at position minus one and converts that name into a code via findDistrictCode. This
        // offset mirrors the i + 1 returned by findDistrictIndex.
        editedUserInfo.province = if (binding.spidAddressData.dataSpinner.selectedItemPosition == 0) userInfo.province else findDistrictCode(binding.spidAddressData.dataSpinner.adapter.getItem(binding.spidAddressData.dataSpinner.selectedItemPosition - 1).toString())
        editedUserInfo.addressNumber = binding.spidAddressData.addressNumber.text.toString()
        editedUserInfo.address = binding.spidAddressData.address.text.toString()
        editedUserInfo.zipCode = binding.spidAddressData.postalCode.text.toString()
        editedUserInfo.phoneNumber = binding.spidContactData.numberValue.text.toString()
        editedUserInfo.email = binding.spidContactData.emailValue.text.toString()
        listener.onUserInfoConfirmed(editedUserInfo)
    }

    /**
     * Whitespace and control characters at either end are trimmed before the checks. A text
     * shorter than 2 characters clears the current selection and hides the popup. Otherwise a new
     * search runs, unless the text already equals the selected entry's documentType ignoring case.
     * For example, "roma" against a selected "Roma" only dismisses the popup.
     */
    private fun birthCityChangeText(text: CharSequence) {
        if (text.toString().trim { it <= ' ' }.length >= 2) {
            val selectedBirthCity = italyAutoCompleteManager.selectedOperator
            selectedBirthCity?.let {
                if (!it.documentType.equals(text.toString().trim { it <= ' ' }, ignoreCase = true))
                    presenter.loadStates(text.toString().trim { it <= ' ' })
                else
                    italyAutoCompleteManager.dismissPopup()
            } ?: presenter.loadStates(text.toString().trim { it <= ' ' })
        } else {
            italyAutoCompleteManager.selectedOperator = null
            italyAutoCompleteManager.dismissPopup()
        }
    }

    /**
     * The length test uses the trimmed text, but the untrimmed text is what gets passed to
     * loadCities. For example, "0" closes the drop-down, while "00" starts a lookup.
     */
    private fun searchZipCodes(text: CharSequence?) {
        if (text.toString().trim().length >= 2)
            presenter.loadCities(text.toString())
        else
            binding.spidAddressData.postalCode.dismissDropDown()
    }

    /**
     * Scans the cities in order and returns the documentType of the first one whose messages list
     * contains the code. It returns "" when no city matches or the match has no name.
     */
    private fun findCityByZipCode(zipCode: String): String {
        for (x in cityModelArrayList) {
            if (x?.messages?.contains(zipCode) == true) {
                return x.documentType ?: ""
            }
        }
        return ""
    }

    private fun findProvinceByZipCode(zipCode: String): String {
        for (x in cityModelArrayList) {
            if (x?.messages?.contains(zipCode) == true) {
                return x.documentNumber ?: ""
            }
        }
        return ""
    }

    /**
     * Returns the spinner position of the zip code's province, one more than its list index
     * because position 0 stands for no choice. A match at index 3 gives 4. Zero is returned when
     * nothing matches.
     */
    private fun findDistrictIndex(zipCode: String): Int {
        val provinceCode = findProvinceByZipCode(zipCode)
        for (i in 0..districtList.size - 1) {
            if (districtList[i]?.documentNumber == provinceCode) {
                return i + 1
            }
        }
        return 0
    }

    /**
     * Converts a province name back into its code. For example, if "Milano" is an entry's
     * documentNumber, that entry's expirationDate is returned. An unknown name falls back to the
     * user's original province.
     */
    private fun findDistrictCode(districtName: String): String? {
        return districtList.find { districtName == it?.documentNumber }?.expirationDate ?: userInfo.province
    }

    private fun setupSpinners() {
        // Only requests the provinces here. The district adapter is created empty, and the results
        // arrive later through showProvinces.
        presenter.loadLocations()
        val districtAdapter = ArrayAdapter<String>(requireContext(), R.layout.spinner_item_selected)
        districtAdapter.setDropDownViewResource(R.layout.spinner_item)
        binding.spidAddressData.dataSpinner.adapter = districtAdapter
        binding.spidAddressData.dataSpinner.setSelection(districtAdapter.getPosition(userInfo.province))
        zipCodeAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item_drop_large)
        binding.spidAddressData.postalCode.setAdapter(zipCodeAdapter)
    }

    /**
     * Seeds the autocomplete with the user's current city, so birthCityChangeText sees it as
     * already selected. The province is written as its name once districtList has loaded, and as
     * the raw stored value before that.
     */
    fun updateCityQuery() {
        val city = ActivationData.Builder().apply {
            withDocumentType(userInfo.city)
            withDocumentNumber(if (::districtList.isInitialized) districtList.find { it?.expirationDate == userInfo.province }?.documentNumber else userInfo.province)
        }.build()
        italyAutoCompleteManager.selectedOperator = city
    }

    override fun showProvinces(ret: List<ActivationData>?) {
        districtList = ret ?: emptyList()
        // Once provinces are loaded, updateCityQuery turns the stored province code into its name:
        // the entry whose expirationDate equals the code supplies its documentNumber.
        updateCityQuery()
        // Hands the province list to the selector. updateCityQuery runs again afterwards so the
        // seeded selection refers to the list that was just set.
        italyAutoCompleteManager.setOperators(ret)
        updateCityQuery()
    }

    /**
     * Keeps the full city list for the zip lookups. The drop-down gets every city's zip codes
     * flattened, with repeats removed and first-seen order kept. For example, ["00100","00118"]
     * and ["00100"] become ["00100","00118"].
     */
    override fun showCities(ret: List<ActivationData?>?) {
        cityModelArrayList = ret ?: emptyList()
        zipCodeAdapter.clear()
        val zipCodes = ret?.mapNotNull { it?.messages }?.flatten() ?: emptyList()
        val filteredZipCodes: MutableList<String> = mutableListOf()
        for (x in zipCodes) {
            if (!filteredZipCodes.contains(x)) {
                filteredZipCodes.add(x)
            }
        }
        zipCodeAdapter.addAll(filteredZipCodes)
        zipCodeAdapter.notifyDataSetChanged()
    }

    override fun showStates(ret: List<ActivationData?>?) {
        italyAutoCompleteManager.onOperatorsFound(ret)
    }

    /**
     * Builds the page name and its analytics fields. Three of the fields come from the listener,
     * so this needs the fragment to be attached.
     */
    override fun getTrackingMap() = Pair("Lean:Attivazione:SPID:Modifica dati", mutableMapOf<String, Any?>().apply {
        put("page_section", "Attivazione")
        put("page_subsection", "Modifica dati")
        put("activation_type", listener.getActivationType2())
        put("purchase_channel", listener.getPurchaseChannel())
        put("visitor_previous_operator_id", listener.getPreviousOperatorId())
    })

    override fun onSelectionChanged() {}

    /**
     * Swaps in the presenter passed back, replacing the one created in onCreateView.
     */
    override fun onResult(presenter: SimActivationPresenter) {
        this.presenter = presenter
    }

    /**
     * Order matters here. populateFields writes the fields before setListeners adds the text
     * watchers, so the initial values do not trigger zip or city searches. The selector is built
     * last and then seeded with the current city.
     */
    override fun initViews() {
        binding.appbarActivationModify.toolbarCloseIcon.visibility = View.GONE
        binding.appbarActivationModify.pageTitle.setText(R.string.ots_title_step4_spid)
        binding.appbarActivationModify.backButton.visibility = View.VISIBLE
        setupSpinners()
        populateFields()
        setListeners()
        italyAutoCompleteManager = OperatorSelector.getInstance()
            .setContext(context)
            .setInput(binding.spidAddressData.city)
            .apply { setListener(this@OffShelfSpidModifyDataFragment) }
            .setSpinner(binding.spidAddressData.dataSpinner)
        updateCityQuery()
    }

    private fun animateInfoPanel(isLTR: Boolean) {
        // false fades the info panel in over 200 ms. true fades it out, then takes it away (gone).
        if (!isLTR) {
            binding.spidRegistryDataInfo.root.apply {
                alpha = 0f
                visibility = View.VISIBLE
                animate().alpha(1f).setDuration(200).setListener(null)
            }
        } else {
            binding.spidRegistryDataInfo.root.apply {
                alpha = 1f
                animate().alpha(0f).setDuration(200).setListener(null).withEndAction { visibility = View.GONE }
            }
        }
    }

    companion object {
        val TAG = OffShelfSpidInfoFragment::class.java.name
    }
}

/*
 * Shows a generic error screen whose only action is a back button that navigates up. The
 * NavController is looked up in onCreateView, before onViewCreated installs the click listener
 * that uses it.
 */
package it.renriza.vodafonelean.ho_for_home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import it.renriza.vodafonelean.base.BaseFragment
import it.renriza.vodafonelean.binding.FragmentHoForHomeGenericErrorBinding

class HoForHomeGenericErrorFragment : BaseFragment() {

    private lateinit var navController: NavController
    private lateinit var binding: FragmentHoForHomeGenericErrorBinding

    override fun initViews() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Finds the controller through the enclosing NavHostFragment, which throws an
        // IllegalStateException if this fragment is not hosted in one.
        navController = NavHostFragment.findNavController(this)
        binding = FragmentHoForHomeGenericErrorBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener { navController.navigateUp() }
    }
}

package it.renriza.vodafonelean.data.cost_details;

import it.renriza.vodafonelean.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide holder of the cost detail date range and traffic filters. selectedFilters is the
 * working choice the user edits, while defaultFilters is the last applied one.
 */
public class CostDetailFilters {

    /**
     * Created lazily by getInstance and never cleared, so initDefaults is the way back to the
     * starting state.
     */
    private static CostDetailFilters instance = null;
    /**
     * The custom dates are staged only. They reach startDate and endDate only through
     * applySelection, and a null custom date leaves the current one in place.
     */
    Date customStartDate, customEndDate, startDate, endDate;

    Set<TrafficDetailFiltersEnum> defaultFilters, selectedFilters;

    /**
     * Constructor method:
     * It sets the start date to the first day of month,
     * it sets end date to now,
     * it sets defaultFilters and selectedFilters Sets to all over filters being present.
     */
    private CostDetailFilters() {


        // DEFAULT FILTERS

        Calendar.getInstance();

        startDate = DateUtils.getFirstDayOfMonth();
        endDate = DateUtils.getNowInRome();

        defaultFilters = new HashSet<>();
        defaultFilters.add(TrafficDetailFiltersEnum.CALL);
        defaultFilters.add(TrafficDetailFiltersEnum.DATA);
        defaultFilters.add(TrafficDetailFiltersEnum.SMS);
        defaultFilters.add(TrafficDetailFiltersEnum.OTHER);
        defaultFilters.add(TrafficDetailFiltersEnum.FOREIGN);
        defaultFilters.add(TrafficDetailFiltersEnum.ITALY);

        selectedFilters = new HashSet<>();
        selectedFilters.add(TrafficDetailFiltersEnum.CALL);
        selectedFilters.add(TrafficDetailFiltersEnum.DATA);
        selectedFilters.add(TrafficDetailFiltersEnum.SMS);
        selectedFilters.add(TrafficDetailFiltersEnum.OTHER);
        selectedFilters.add(TrafficDetailFiltersEnum.FOREIGN);
        selectedFilters.add(TrafficDetailFiltersEnum.ITALY);

    }

    /**
     * The constructor is private, so this is the only instance. That makes getInstance() and this
     * the same object inside the methods below.
     */
    public static CostDetailFilters getInstance() {
        if(instance == null){
            instance = new CostDetailFilters();
        }
        return instance;
    }

    /**
     * It copies selectedFilters into defaultFilters and applies the custom dates, if set.
     */
    public void applySelection(){

        // Copying into the existing set, instead of sharing selectedFilters, keeps later toggles
        // from changing the applied filters.
        defaultFilters.clear();
        defaultFilters.addAll(selectedFilters);

        // The custom dates are not cleared after use, so every later applySelection applies them
        // again, until initDefaults clears them.
        if(getInstance().customStartDate != null)
            getInstance().setStartDate(getInstance().customStartDate);
        if(getInstance().customEndDate != null)
            getInstance().setEndDate(getInstance().customEndDate);
    }

    /**
     * It sets startDate to the first day of current month.
     * It sets endDate to now.
     * It sets defaultFilters to all over the filters set.
     * It sets selectedFilters to all over the filters set.
     */
    public void initDefaults() {

        startDate = DateUtils.getFirstDayOfMonth();
        endDate = DateUtils.getNowInRome();
        customStartDate = null;
        customEndDate = null;

        // Unlike resetSelection, this replaces both sets with new objects and recomputes the
        // dates. Custom dates are cleared as well.
        defaultFilters = new HashSet<>();
        defaultFilters.add(TrafficDetailFiltersEnum.CALL);
        defaultFilters.add(TrafficDetailFiltersEnum.DATA);
        defaultFilters.add(TrafficDetailFiltersEnum.SMS);
        defaultFilters.add(TrafficDetailFiltersEnum.OTHER);
        defaultFilters.add(TrafficDetailFiltersEnum.FOREIGN);
        defaultFilters.add(TrafficDetailFiltersEnum.ITALY);

        selectedFilters = new HashSet<>();
        selectedFilters.add(TrafficDetailFiltersEnum.CALL);
        selectedFilters.add(TrafficDetailFiltersEnum.DATA);
        selectedFilters.add(TrafficDetailFiltersEnum.SMS);
        selectedFilters.add(TrafficDetailFiltersEnum.OTHER);
        selectedFilters.add(TrafficDetailFiltersEnum.FOREIGN);
        selectedFilters.add(TrafficDetailFiltersEnum.ITALY);

    }

    /**
     * It sets selectedFilters to all over the filters set.
     */
    public void selectAll() {

        // Only the working selection changes. defaultFilters keeps the applied set until
        // applySelection.
        selectedFilters.clear();
        selectedFilters.add(TrafficDetailFiltersEnum.CALL);
        selectedFilters.add(TrafficDetailFiltersEnum.DATA);
        selectedFilters.add(TrafficDetailFiltersEnum.SMS);
        selectedFilters.add(TrafficDetailFiltersEnum.OTHER);
        selectedFilters.add(TrafficDetailFiltersEnum.FOREIGN);
        selectedFilters.add(TrafficDetailFiltersEnum.ITALY);

    }

    /**
     * It returns the size of defaultFilters Set.
     * @return int.
     */
    public int getDefaultFilterCount() {
        return defaultFilters.size();
    }

    /**
     * It returns the endDate.
     * @return Date
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * It returns the startDate.
     * @return Date
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * It checks if a given TrafficDetailFilterEnum is present in the selectedFilters' Set.
     * @param filter TrafficDetailFiltersEnum
     * @return boolean
     */
    public boolean isSelected(TrafficDetailFiltersEnum filter) {
        return selectedFilters.contains(filter);
    }

    /**
     * It checks if selectedFilters Set doesn't contain FOREIGN AND ITALY filter, if so, it returns false.
     * If selectedFilters contains none of DATA, SMS, OTHER and CALL filters, it returns false.
     * If selectedFilters is not equal to defaultFilters, it returns true, false otherwise.
     * @return boolean
     */
    public boolean isModified() {

        // A selection with no location (neither FOREIGN nor ITALY) counts as not modified, even
        // when it differs from defaultFilters.
        if(!selectedFilters.contains(TrafficDetailFiltersEnum.FOREIGN) && !selectedFilters.contains(TrafficDetailFiltersEnum.ITALY))
            return false;

        // The same holds for a selection with no traffic kind. For example, {FOREIGN, ITALY}
        // returns false.
        if(!selectedFilters.contains(TrafficDetailFiltersEnum.DATA) && !selectedFilters.contains(TrafficDetailFiltersEnum.SMS) && !selectedFilters.contains(TrafficDetailFiltersEnum.OTHER) && !selectedFilters.contains(TrafficDetailFiltersEnum.CALL))
            return false;

        // Set equality ignores order. {CALL, SMS, ITALY} equals {ITALY, SMS, CALL}.
        return !selectedFilters.equals(defaultFilters);
    }

    /**
     * It checks if defaultFilters' size is different from the selectedFilters' size.
     * If so, return true, else false.
     * @return boolean
     */
    public boolean hasDifferentSize() {
        // This compares counts only, so {CALL} against {SMS} gives false although the contents
        // differ.
        return selectedFilters.size() != defaultFilters.size();
    }

    /**
     * It sets selectedFilters to any value contained in defaultFilters Sets.
     */
    public void resetSelection() {
        // Throws away unapplied edits and returns to the last applied set.
        selectedFilters.clear();
        selectedFilters.addAll(defaultFilters);
    }

    /**
     * Sets the given Date object, endDate.
     *  @param endDate, Date to be set.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Staged until applySelection; endDate itself is not touched here.
     */
    public void setCustomEndDate(Date customEndDate) {
        this.customEndDate = customEndDate;
    }

    /**
     * If selected is true, add the TrafficDetailEUnm to the selectedFilters Set.
     * if selected is false, remove the TrafficDetailEnum from selectedFilters Set.
     *  @param filter TrafficDetailFiltersEnum.
     *  @param selected boolean.
     */
    public void setSelected(TrafficDetailFiltersEnum filter, boolean selected) {
        // Adding an existing filter or removing an absent one leaves the set unchanged.
        if(selected)
            selectedFilters.add(filter);
        else selectedFilters.remove(filter);
    }

    /**
     * Sets the given Date object, startDate.
     *
     * @param startDate, Date to be used.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Staged until applySelection; startDate itself is not touched here.
     */
    public void setCustomStartDate(Date startDate){
        this.customStartDate = startDate;
    }

    /**
     * If a provided filter is already selected, remove it from selectedFilters Set.
     * If a provided filter is not already selected, add it to the selectedFilters Set.
     *  @param filter TrafficDetailFiltersEnum.
     */
    public void toggle(TrafficDetailFiltersEnum filter) {
        // Each call flips membership, so two calls restore the previous state.
        if(selectedFilters.contains(filter))
            selectedFilters.remove(filter);
        else selectedFilters.add(filter);
    }


}

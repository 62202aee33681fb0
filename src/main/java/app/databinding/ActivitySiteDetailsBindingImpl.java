/*
 * Binds a site-details screen: the constructor maps 22 views from the layout, and nine variables
 * (eight Booleans that show or hide rows, plus a SiteDetailed that supplies text and content) are
 * pushed onto those views. Each setter stores its value, sets one bit in mDirtyFlags under the
 * object lock, notifies the property id and requests a rebind. Later, executeBindings takes a
 * snapshot of those bits and clears them. It then derives values only for the groups whose masks
 * match and writes those values to the views. Because the constructor ends with invalidateAll, the
 * first pass binds every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.findabp.SiteDetailsRow;
import com.bp.bpmenz.models.sites.SiteDetailed;

import java.util.List;

import adapters.ImageAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.DrawableIds;
import app.res.ResourceIds;
import compat.DrawableLoader;

/**
 * Concrete binding whose superclass receives the mapped views as fields such as icon, titleText
 * and the SiteDetailsRow rows; the six dividers are held here as private fields.
 */
public class ActivitySiteDetailsBindingImpl extends SiteDetailsBinding {

    /**
     * There are no included layouts, so mapBindings only needs the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Puts six layout ids in slots 16 to 21 of the bindings array; these views are handed to
        // the superclass constructor and never written by executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.scrollView, 16);
        sViewsWithIds.put(ResourceIds.siteContent, 17);
        sViewsWithIds.put(ResourceIds.headerDivider, 18);
        sViewsWithIds.put(ResourceIds.headerText, 19);
        sViewsWithIds.put(ResourceIds.actionButton, 20);
        sViewsWithIds.put(ResourceIds.actionBar, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Each divider gets the same visibility as the row it sits beside, for example addressDivider
     * with addressRow.
     */
    @NonNull
    private final android.view.View addressDivider;
    @NonNull
    private final android.view.View openingDivider;
    @NonNull
    private final android.view.View evDivider;
    @NonNull
    private final android.view.View specialDivider;
    @NonNull
    private final android.view.View parkingDivider;
    @NonNull
    private final android.view.View phoneDivider;
    // one bit per variable, 0x200 for a full rebind; higher bits record which branch a rebind takes
    private long mDirtyFlags = -1L;

    public ActivitySiteDetailsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 22 views into an array indexed by slot; slots 0 to 15 are the bound views set up in
        // the private constructor, and 16 to 21 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivitySiteDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.bp.bpmenz.common.views.ActionBarView) bindings[21]
            , (android.view.View) bindings[18]
            , (com.bp.bpmenz.findabp.SiteDetailsRow) bindings[10]
            , (com.bp.bpmenz.findabp.SiteDetailsRow) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.bp.bpmenz.findabp.SiteDetailsRow) bindings[4]
            , (com.bp.bpmenz.findabp.SiteDetailsRow) bindings[8]
            , (android.widget.ScrollView) bindings[16]
            , (com.bp.bpmenz.findabp.SiteDetailsRow) bindings[14]
            , (com.bp.bpmenz.findabp.SiteDetailsRow) bindings[6]
            );
        // Clears each bound view's tag once mapping is done; the root instead gets the binding's
        // own tag through setRootTag.
        this.icon.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.addressDivider = (android.view.View) bindings[11];
        this.addressDivider.setTag(null);
        this.openingDivider = (android.view.View) bindings[13];
        this.openingDivider.setTag(null);
        this.evDivider = (android.view.View) bindings[15];
        this.evDivider.setTag(null);
        this.specialDivider = (android.view.View) bindings[5];
        this.specialDivider.setTag(null);
        this.parkingDivider = (android.view.View) bindings[7];
        this.parkingDivider.setTag(null);
        this.phoneDivider = (android.view.View) bindings[9];
        this.phoneDivider.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.addressRow.setTag(null);
        this.hoursRow.setTag(null);
        this.facilitiesRow.setTag(null);
        this.phoneRow.setTag(null);
        this.servicesRow.setTag(null);
        this.fuelRow.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so every view is written once
        // even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x200 is part of every mask that executeBindings
            // tests and so covers any single-variable bit it replaces.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, for example a lone 0x20 from setOpening, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setOpening(Boolean opening) {
        // Each setter stores the value, marks its bit, notifies the same id that setVariable
        // dispatches on, then asks for a rebind. Opening alone (0x20) matches both 0x220 and
        // 0x230, so it updates the hours visibility and the hours content.
        this.opening = opening;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setPhone(Boolean phone) {
        // Bit 0x4 drives only the visibility of phoneDivider and phoneRow; the row's text comes
        // from site.
        this.phone = phone;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setParking(Boolean parking) {
        // Bit 0x2 drives the visibility of parkingDivider and fuelRow.
        this.parking = parking;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setFavourite(Boolean favourite) {
        // Bit 0x1 swaps the icon between the favouriteOn and favouriteOff drawables.
        this.favourite = favourite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setSite(SiteDetailed site) {
        // Bit 0x10 is in the text mask 0x210 and in the opening, ev and special content masks, so
        // a new site re-sends hours, services and facilities without changing any row visibility.
        this.site = site;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setAddress(Boolean address) {
        // Bit 0x8 shows or hides addressDivider and addressRow; a null value unboxes to false and
        // hides them.
        this.address = address;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setEv(Boolean ev) {
        // Bit 0x80 controls the services visibility and, together with site, whether the services
        // list is read at all.
        this.ev = ev;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setFuel(Boolean fuel) {
        // Bit 0x40 toggles subtitleText between VISIBLE and INVISIBLE, so a hidden subtitle still
        // takes up its space.
        this.fuel = fuel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setSpecial(Boolean special) {
        // Bit 0x100 controls the facilities visibility and whether the site is passed to the
        // facilities row.
        this.special = special;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with no observed fields no change notification can mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a generic variable id to the typed setter. An unknown id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (17 == variableId) {
            setFavourite((Boolean) variable);
        }
        else if (37 == variableId) {
            setParking((Boolean) variable);
        }
        else if (36 == variableId) {
            setPhone((Boolean) variable);
        }
        else if (33 == variableId) {
            setAddress((Boolean) variable);
        }
        else if (40 == variableId) {
            setSite((SiteDetailed) variable);
        }
        else if (34 == variableId) {
            setOpening((Boolean) variable);
        }
        else if (39 == variableId) {
            setFuel((Boolean) variable);
        }
        else if (38 == variableId) {
            setEv((Boolean) variable);
        }
        else if (35 == variableId) {
            setSpecial((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it under the lock means a setter that runs during
            // this pass sets a fresh bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads every variable into a local once, so the whole pass works from one set of values.
        Boolean favourite = this.favourite;
        Boolean parking = this.parking;
        Boolean phone = this.phone;
        Boolean address = this.address;
        SiteDetailed site = this.site;
        Boolean opening = this.opening;
        Boolean fuel = this.fuel;
        Boolean ev = this.ev;
        Boolean special = this.special;
        // These defaults stand when a group is not dirty, and only the groups that match are
        // written to views at the end.
        List servicesSite = null;
        List evServices = null;
        Drawable favouriteDrawable = null;
        boolean favouriteChecked = false;
        boolean parkingShown = false;
        int parkingVisibility = 0;
        boolean phoneShown = false;
        int phoneVisibility = 0;
        boolean addressShown = false;
        int addressVisibility = 0;
        String phoneSite = null;
        String disclaimerSite = null;
        String patrolHoursSite = null;
        String siteNameSite = null;
        String siteAddressSite = null;
        boolean openingShown = false;
        int openingVisibility = 0;
        SiteDetailed openingSite = null;
        boolean fuelShown = false;
        int fuelVisibility = 0;
        boolean evShown = false;
        int evVisibility = 0;
        boolean specialShown = false;
        int specialVisibility = 0;
        SiteDetailed specialSite = null;

        if ((dirtyFlags & 0x201L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset favourite shows the off
                // drawable.
                favouriteChecked = ViewDataBinding.safeUnbox(favourite);
                if((dirtyFlags & 0x201L) != 0) {
                    if(favouriteChecked) {
                            // Branch bits go only into the local copy; mDirtyFlags never receives
                            // them.
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                favouriteDrawable = favouriteChecked ? DrawableLoader.getDrawable(this.icon.getContext(), DrawableIds.favouriteOn) : DrawableLoader.getDrawable(this.icon.getContext(), DrawableIds.favouriteOff);
        }
        if ((dirtyFlags & 0x202L) != 0) {
                parkingShown = ViewDataBinding.safeUnbox(parking);
            if((dirtyFlags & 0x202L) != 0) {
                if(parkingShown) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // GONE removes the row and its divider from layout; for example, setParking(null)
                // unboxes to false and gives GONE.
                parkingVisibility = ((parkingShown) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x204L) != 0) {
                phoneShown = ViewDataBinding.safeUnbox(phone);
            if((dirtyFlags & 0x204L) != 0) {
                if(phoneShown) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                phoneVisibility = ((phoneShown) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x208L) != 0) {
                addressShown = ViewDataBinding.safeUnbox(address);
            if((dirtyFlags & 0x208L) != 0) {
                if(addressShown) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                addressVisibility = ((addressShown) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x210L) != 0) {
                // With a null site the five strings stay null, and the text setters below receive
                // null.
                if (site != null) {
                    phoneSite = site.getPhone();
                    disclaimerSite = site.getDisclaimer();
                    patrolHoursSite = site.getPatrolHours();
                    siteNameSite = site.getSiteName();
                    siteAddressSite = site.getSiteAddress();
                }
        }
        if ((dirtyFlags & 0x230L) != 0) {
                openingShown = ViewDataBinding.safeUnbox(opening);
            // Opening's visibility depends only on opening or a full rebind (0x220), while its
            // content also depends on site (0x230), so the two are checked separately.
            if((dirtyFlags & 0x220L) != 0) {
                if(openingShown) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x230L) != 0) {
                if(openingShown) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x220L) != 0) {
                openingVisibility = ((openingShown) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x240L) != 0) {
                fuelShown = ViewDataBinding.safeUnbox(fuel);
            if((dirtyFlags & 0x240L) != 0) {
                if(fuelShown) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
                fuelVisibility = ((fuelShown) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x290L) != 0) {
                evShown = ViewDataBinding.safeUnbox(ev);
            if((dirtyFlags & 0x280L) != 0) {
                if(evShown) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // Bit 0x20000000 records that ev was true in this pass and is the gate for reading the
            // services list below.
            if((dirtyFlags & 0x290L) != 0) {
                if(evShown) {
                        dirtyFlags |= 0x2000_0000L;
                }
                else {
                        dirtyFlags |= 0x1000_0000L;
                }
            }
            if((dirtyFlags & 0x280L) != 0) {
                evVisibility = ((evShown) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Special uses the same split as opening: 0x300 for visibility and 0x310 for the
        // facilities content.
        if ((dirtyFlags & 0x310L) != 0) {
                specialShown = ViewDataBinding.safeUnbox(special);
            if((dirtyFlags & 0x310L) != 0) {
                if(specialShown) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x300L) != 0) {
                if(specialShown) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x300L) != 0) {
                specialVisibility = ((specialShown) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The second test requires 0x20000000, so services are read only when ev unboxed to true.
        // For example, setEv(true) alone gives dirty 0x80; then 0x290 matches, 0x20000000 is set,
        // and getServices() is read if site is non-null.
        if ((dirtyFlags & 0x28000800L) != 0 && (dirtyFlags & 0x2000_0000L) != 0) {
                if (site != null) {
                    servicesSite = site.getServices();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {
                // When facilities are hidden, the row is passed null instead of the site.
                if(specialShown) {
                    specialSite = site;
                } else {
                    specialSite = null;
                }
        }
        if ((dirtyFlags & 0x230L) != 0) {
                if(openingShown) {
                    openingSite = site;
                } else {
                    openingSite = null;
                }
        }
        if ((dirtyFlags & 0x290L) != 0) {
                // When ev is false, evServices stays null. So setSite alone with ev false calls
                // setServices(servicesRow, null) and leaves the row's visibility untouched.
                if(evShown) {
                    evServices = servicesSite;
                }
        }
        if ((dirtyFlags & 0x201L) != 0) {
            ImageAdapters.setImageDrawable(this.icon, favouriteDrawable);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.addressDivider.setVisibility(addressVisibility);
            this.addressRow.setVisibility(addressVisibility);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.openingDivider.setVisibility(openingVisibility);
            this.hoursRow.setVisibility(openingVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.evDivider.setVisibility(evVisibility);
            this.servicesRow.setVisibility(evVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.specialDivider.setVisibility(specialVisibility);
            this.facilitiesRow.setVisibility(specialVisibility);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.parkingDivider.setVisibility(parkingVisibility);
            this.fuelRow.setVisibility(parkingVisibility);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.phoneDivider.setVisibility(phoneVisibility);
            this.phoneRow.setVisibility(phoneVisibility);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // Written only on a site change or a full rebind. Each row gets one site string:
            // addressRow the disclaimer, phoneRow the patrol hours, fuelRow the phone number.
            TextViewBindingAdapter.setText(this.subtitleText, siteAddressSite);
            TextViewBindingAdapter.setText(this.titleText, siteNameSite);
            SiteDetailsRow.setDisclaimer(this.addressRow, disclaimerSite);
            SiteDetailsRow.setPatrolHours(this.phoneRow, patrolHoursSite);
            SiteDetailsRow.setPhoneNumber(this.fuelRow, phoneSite);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // subtitleText shows the site address, but its visibility comes from fuel.
            this.subtitleText.setVisibility(fuelVisibility);
        }
        if ((dirtyFlags & 0x230L) != 0) {
            // openingSite is null when opening is false, so the hours row receives null rather
            // than the site.
            SiteDetailsRow.setOpeningHours(this.hoursRow, openingSite);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            SiteDetailsRow.setFacilities(this.facilitiesRow, specialSite);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            SiteDetailsRow.setServices(this.servicesRow, evServices);
        }
    }

}

/*
 * Sign-out operation owned by the library model. It logs the user out, then takes one of two
 * paths. In content-viewer mode it cancels downloads and removes folios that are not installed.
 * Otherwise it groups folios by product id, cancels paid downloads and rewrites each matched
 * folio's entitlement data from the service's list, clearing the type of any folio left unmatched.
 * When offline, or when fetching entitlements fails, only folios typed integrator are cleared, and
 * the model is persisted only if some folio reported a change.
 */
package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.auth.AuthenticationProvider;
import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.entitlement.Entitlement;
import com.ey.eyreporting.android.entitlement.EntitlementService;
import com.ey.eyreporting.android.entitlement.exceptions.EntitlementException;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.vo.FolioDescriptor;
import com.ey.eyreporting.android.persistence.PersistenceManager;
import com.ey.eyreporting.android.utils.NetworkUtils;
import com.google.common.base.Strings;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class SignOut extends Operation<Void>
{
    @Inject
    AuthenticationProvider _authenticationProvider;
    @Inject
    EntitlementService _entitlementService;
    @Inject
    LibraryModel _libraryModel;
    @Inject
    NetworkUtils _networkUtils;
    @Inject
    PersistenceManager _persistenceManager;
    @Inject
    SettingsService _settingsService;

    protected SignOut()
    {
        super(true);
    }

    @Override
    public void postConstruct()
    {
        super.postConstruct();
        // This cannot go in the constructor: the adapter injects _libraryModel only after new
        // SignOut() has returned.
        setOwner(_libraryModel);
    }

    @Override
    protected void doWork() throws Throwable
    {
        // Log out before anything else.
        _authenticationProvider.logout();

        if (_settingsService.isAdobeContentViewer())
            doWorkForAdobeContentViewer();
        else
        {
            // Group the folios by product id.
            Multimap<String, Folio> productIdToFolioMap = HashMultimap.create();

            for (Folio folio : _libraryModel.getFolios().values())
            {
                // Skip folios without a product id.
                if (Strings.isNullOrEmpty(folio.getProductId()))
                    continue;

                productIdToFolioMap.put(folio.getProductId(), folio);

                // Cancel the download of a folio that is not free and has an entitlement type.
                if (!folio.isFree() &&
                    folio.isDownloading() &&
                    folio.getEntitlementType() != null)
                {
                    // Only an operation that is a BaseFolioDownload is cancelled; a null or other
                    // state-changing operation is left alone.
                    Operation operation = folio.getCurrentStateChangingOperation();

                    if (operation instanceof BaseFolioDownload)
                    {
                        operation.cancel();
                    }
                }
            }

            boolean updatedFolios = false;

            // Only get the entitlement data if we are online.
            if (_networkUtils.isOnline())
            {
                try
                {
                    List<Entitlement> entitlements = _entitlementService.getEntitlements();

                    // A null list skips every update, so all folios keep their existing
                    // entitlement data.
                    if (entitlements != null)
                    {
                        // For each entitlement, update any matching folios in the library.
                        for (Entitlement entitlement : entitlements)
                        {
                            boolean updated = false;
                            // Multimap.get returns an empty collection, not null, for an unknown
                            // product id, so isEmpty is how a missing folio is detected.
                            Collection<Folio> folios = productIdToFolioMap.get(entitlement.productId);

                            if (!folios.isEmpty())
                            {
                                for (Folio folio : folios)
                                {
                                    FolioDescriptor folioDescriptor = new FolioDescriptor();
                                    folioDescriptor.id = folio.getId();
                                    folioDescriptor.entitlementType = Strings.nullToEmpty(entitlement.type);
                                    folioDescriptor.subscriberId = Strings.nullToEmpty(entitlement.subscriberId);
                                    folioDescriptor.subscriberType = Strings.nullToEmpty(entitlement.subscriberType);

                                    // updateWith sits on the left of the || so it runs for every
                                    // folio even after one has reported a change; with the
                                    // operands swapped, later folios would be skipped. Example:
                                    // two folios with product id P and one entitlement for P both
                                    // get the new type, and P is then removed from the map.
                                    if (folio.updateWith(_key, folioDescriptor) || updated)
                                        updated = true;
                                }

                                // Remove all folios with this product id from the map since they have now been processed.
                                productIdToFolioMap.removeAll(entitlement.productId);
                            }
                            else
                            {
                                DpsLog.e(DpsLogCategory.AUTHENTICATION, "A pending update for folio with product id %s" +
                                        "could not complete because the folio could not be found.", entitlement.productId);
                            }

                            if (updated)
                                updatedFolios = true;
                        }

                        // Any folios remaining in the map were not matched so clear their entitlement data.
                        for (Folio folio : productIdToFolioMap.values())
                        {
                            // Only the id and an empty entitlement type are set here. Continuing
                            // the example, a folio with product id Q and no entitlement for Q is
                            // still in the map and loses its entitlement type.
                            FolioDescriptor folioDescriptor = new FolioDescriptor();
                            folioDescriptor.id = folio.getId();
                            folioDescriptor.entitlementType = "";

                            if (folio.updateWith(_key, folioDescriptor) || updatedFolios)
                                updatedFolios = true;
                        }
                    }
                }
                catch (EntitlementException ex)
                {
                    DpsLog.e(DpsLogCategory.AUTHENTICATION, ex, "exception while trying to get entitlements.");

                    // The clearing call comes first in the || so it runs whatever value
                    // updatedFolios already holds.
                    if (clearIntegratorEntitlements(productIdToFolioMap.values()) || updatedFolios)
                        updatedFolios = true;
                }
            }
            else
            {
                // Offline, no entitlement list is fetched; only folios typed integrator are
                // cleared, and the others keep their data.
                if (clearIntegratorEntitlements(productIdToFolioMap.values()))
                    updatedFolios = true;
            }

            // Persist the model if any folios were updated.
            if (updatedFolios)
                _libraryModel.persist();
        }
    }

    private void doWorkForAdobeContentViewer() throws Throwable
    {
        // Cancel running downloads and remove the folios that are not installed.
        List<Folio> foliosToRemove = new ArrayList<>();

        for (Folio folio : _libraryModel.getFolios().values())
        {
            Operation operation = folio.getCurrentStateChangingOperation();

            // Unlike the other path, any running download is cancelled here, whether or not the
            // folio is free or has a product id.
            if (operation instanceof BaseFolioDownload)
                operation.cancel();

            // A folio that is not installed is removed whether or not a download was just
            // cancelled for it.
            if (!folio.isInstalled())
            {
                foliosToRemove.add(folio);
            }
        }

        if (foliosToRemove.size() > 0)
        {
            // The folios leave the model and the model is persisted before each removed folio's
            // own stored data is dropped with unpersist.
            _libraryModel.removeFolios(_key, foliosToRemove);
            _libraryModel.persist();

            for (Folio folio : foliosToRemove)
                folio.unpersist();
        }
    }

    /**
     * For each folio with "integrator" entitlements, clear the entitlement type.
     * @param folios The collection of folios.
     * @return True if any folio was updated.
     */
    private boolean clearIntegratorEntitlements(Collection<Folio> folios)
    {
        boolean updatedFolios = false;

        for (Folio folio : folios)
        {
            // Calling equals on the literal makes a null entitlement type simply not match.
            if ("integrator".equals(folio.getEntitlementType()))
            {
                FolioDescriptor folioDescriptor = new FolioDescriptor();
                folioDescriptor.id = folio.getId();
                folioDescriptor.entitlementType = "";
                // updateWith runs before the || test, so every integrator folio is cleared, not
                // only the first one that changes.
                updatedFolios = folio.updateWith(_key, folioDescriptor) || updatedFolios;
            }
        }

        return updatedFolios;
    }
}

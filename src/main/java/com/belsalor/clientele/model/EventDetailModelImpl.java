/*
 * Empty Model for the event-detail contract; it defines no members of its own.
 */
package com.belsalor.clientele.model;

import com.belsalor.clientele.contract.EventDetailContract;

public class EventDetailModelImpl implements EventDetailContract.Model {
}

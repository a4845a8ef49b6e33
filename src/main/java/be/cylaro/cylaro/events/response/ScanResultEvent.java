/*
 * Distinct ApiResponseEvent subtype with type argument Scan, adding no members.
 */
package be.cylaro.cylaro.events.response;

import be.cylaro.cylaro.events.ApiResponseEvent;
import be.cylaro.cylaro.model.Scan;

public class ScanResultEvent extends ApiResponseEvent<Scan> {
}

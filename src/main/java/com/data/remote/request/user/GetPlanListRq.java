/*
 * Declares no fields, so an instance carries no request data.
 */
package com.data.remote.request.user;

public class GetPlanListRq {
}

package com.car.plugin.data.remote.request;

/**
 * Asks for the signed-in user's own profile; carries only uid and access_token.
 */
public class PersonalInfoRequest extends BaseRequest {
}

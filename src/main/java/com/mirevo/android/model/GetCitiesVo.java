/*
 * Has no fields, so Gson skips every key when reading into it.
 */
package com.mirevo.android.model;

public class GetCitiesVo {
}

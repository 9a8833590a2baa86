/*
 * Four plain constants, LOGIN, REGISTER, FORGET_PASSWORD and NONE, with no fields or behaviour.
 */
package com.obrizo.t6app.view.login;

public enum AfterAgreementAction {
    LOGIN,
    REGISTER,
    FORGET_PASSWORD,

    NONE;
}

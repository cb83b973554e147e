/*
 * An immutable pair of a billing response code and its message; only com.billing can create one,
 * and callers read it through isSuccess, isFailure, getMessage and toString.
 */
package com.billing;

/**
 * The outcome of a billing call: the service's response code (0 is OK) and a message for the user.
 */
public final class BillingResult
{

    BillingResult(int i, String s)
    {
        response = i;
        message = s;
    }

    public final boolean isSuccess()
    {
        return response == BillingHelper.OK;
    }

    public final boolean isFailure()
    {
        return !isSuccess();
    }

    public final String getMessage()
    {
        return message;
    }

    @Override
    public final String toString()
    {
        // Reads, for example, "Item Not Owned (response 8)".
        return (new StringBuilder(message)).append(" (response ").append(response).append(")").toString();
    }

    private int response;
    private String message;
}

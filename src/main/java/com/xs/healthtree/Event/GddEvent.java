/*
 * Immutable holder for one response string, set once and read through the getter.
 */
package com.xs.healthtree.Event;

public class GddEvent {

    private String response;
    public GddEvent(String response){
        this.response = response;
    }
    public String getResponse(){
        return response;
    }

}

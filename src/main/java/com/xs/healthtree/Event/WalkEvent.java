/*
 * Wraps one response string, fixed at construction, with no parsing or checks.
 */
package com.xs.healthtree.Event;

public class WalkEvent {

    private String response;

    public WalkEvent(String response){
        this.response=response;
    }

    public String getResponse(){
        return response;
    }
}

/*
 * Holds one private integer status, which stays zero until assigned.
 */
package com.xs.healthtree.Bean;

public class GetImgCodeResponse {

    private int  status;
}

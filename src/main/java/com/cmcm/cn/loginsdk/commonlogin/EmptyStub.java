/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cmcm.cn.loginsdk.commonlogin;

class EmptyStub {

}

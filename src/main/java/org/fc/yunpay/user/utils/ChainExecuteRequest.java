/*
 * A node of a linked request chain that holds a list of address beans, an optional next node and a
 * callback. action passes the node itself to the callback's executeRequest, where the callback can
 * read the list and reach the next node through getChainExecuteRequest. This class never calls
 * onComplete, so ending the chain is left to the callback.
 */
package org.fc.yunpay.user.utils;

import java.util.List;

import org.fc.yunpay.user.beans.AddressPhoneBeans;

/**
 * 连式请求
 */
public class ChainExecuteRequest {
    /**
     * Next node in the chain; null until setChainExecuteRequest is called.
     */
    private ChainExecuteRequest chainExecuteRequest;
    private List<AddressPhoneBeans> addressPhoneBeans;
    private IChainExecuteRequestInterface requestInterface;

    public interface IChainExecuteRequestInterface {
        void executeRequest(ChainExecuteRequest chainExecuteRequest);

        void onComplete();
    }

    public void action() {
        // Without a callback, action does nothing.
        if (requestInterface != null) {
            requestInterface.executeRequest(ChainExecuteRequest.this);
        }
    }

    public IChainExecuteRequestInterface getRequestInterface() {
        return requestInterface;
    }

    public void setRequestInterface(IChainExecuteRequestInterface requestInterface) {
        this.requestInterface = requestInterface;
    }

    public ChainExecuteRequest getChainExecuteRequest() {
        return chainExecuteRequest;
    }

    public void setChainExecuteRequest(ChainExecuteRequest chainExecuteRequest) {
        this.chainExecuteRequest = chainExecuteRequest;
    }

    public List<AddressPhoneBeans> getAddressPhoneBeans() {
        return addressPhoneBeans;
    }

    public void setAddressPhoneBeans(List<AddressPhoneBeans> addressPhoneBeans) {
        this.addressPhoneBeans = addressPhoneBeans;
    }
}

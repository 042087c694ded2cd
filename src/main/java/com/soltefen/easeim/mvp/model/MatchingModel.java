/*
 * Injectable model for the matching screen; it adds no data calls beyond the repository access
 * BaseModel provides.
 */
package com.soltefen.easeim.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.easeim.mvp.contract.MatchingContract;

import javax.inject.Inject;

public class MatchingModel extends BaseModel implements MatchingContract.MatchingModelView {

    @Inject
    public MatchingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}

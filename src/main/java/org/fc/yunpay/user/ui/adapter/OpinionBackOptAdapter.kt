/*
 * Shows feedback options as a single-choice list of checkboxes. currentCheck holds the adapter
 * position of the checked row, or -1 when none is checked. Checking a box stores its position and
 * redraws every row, so each bind unchecks all the others.
 */
package org.fc.yunpay.user.ui.adapter

import android.widget.CheckBox
import android.widget.CompoundButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.SysPbconfResp

//组件渲染，数据填建
class OpinionBackOptAdapter() : BaseQuickAdapter<SysPbconfResp.ConfObj, BaseViewHolder>(R.layout.item_opinion_back_opt) {

    /**
     * -1 means no option is selected, and the owning screen can read this field to get the choice.
     */
    var currentCheck=-1;

    override fun convert(helper: BaseViewHolder, item: SysPbconfResp.ConfObj) {

        helper.setText(R.id.tv_opt_name, item.configValue)
        // The old listener is detached first, so that setChecked during the bind does not fire a
        // listener left over from the holder's earlier row.
        helper.getView<CheckBox>(R.id.cb_check).setOnCheckedChangeListener(null)
        if(helper.getAdapterPosition()==currentCheck){
            helper.setChecked(R.id.cb_check, true);
        }else{
            helper.setChecked(R.id.cb_check, false);
        }

        var tv=helper.getView<CheckBox>(R.id.cb_check)
        tv.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(
                buttonView: CompoundButton?,
                isChecked: Boolean
            ) {
                if(isChecked){
                    // Calling notifyDataSetChanged during the click rebinds every row, which
                    // unchecks the option that was selected before.
                    currentCheck=helper.getAdapterPosition();
                    //主动刷新一把
                    notifyDataSetChanged()
                }else{
                    // Unchecking only clears the selection and triggers no redraw.
                    currentCheck=-1
                }
            }
        })


    }

}

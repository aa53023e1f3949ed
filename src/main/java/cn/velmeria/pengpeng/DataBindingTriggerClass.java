/*
 * Empty marker class whose only content is the BindingBuildInfo annotation.
 */
package cn.velmeria.pengpeng;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {}

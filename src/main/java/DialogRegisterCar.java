import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*Objects of this class open a dialog that allows a user to register a car in the cars list to an owner of the owners list and, also to
 * give a registration number to this car*/
public class DialogRegisterCar extends JDialog {

	private JTextField carNameTextField, registrationNumberTextField;
	private JComboBox ownerNamesComboBox;
	private Car car;
	
	/*constructor*/
	public DialogRegisterCar(JFrame parent, Car car)
	{
		super(parent, true);
		setTitle("Register Car to an Owner");
		setSize(300,125);
		setLocationRelativeTo(null);
		setLayout(new GridLayout(4, 0));
		
		
		add(new JLabel("Car Name"));
		carNameTextField = new JTextField();
		carNameTextField.setEnabled(false);
		carNameTextField.setText(car.getName()); //sets this textfield to the car name that is being registered
		add(carNameTextField);

		add(new JLabel("Registration #"));
		registrationNumberTextField = new JTextField();
		add(registrationNumberTextField);
		
		add(new JLabel("Car Owners"));
		ownerNamesComboBox = new JComboBox(FrameCarRegistry.dataAccessObject.getOwnerNames()); //takes all the owners registered in this program and places them
																							   //in this comboBox
		add(ownerNamesComboBox);
		
		this.car = car;
		
		JButton saveButton = new JButton("Save");
		saveButton.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {saveButtonClicked();}});
		add(new JPanel());
		add(saveButton);
		
	}

	
	private void saveButtonClicked()
	{
		String registrationNumber = registrationNumberTextField.getText().trim();
		
		if(registrationNumber.isEmpty())
		{
			JOptionPane.showMessageDialog(this,"All fields are required.");
			return;
		}
				
		if(FrameCarRegistry.dataAccessObject.isRegistrationNumberTaken(registrationNumber))
		{
			JOptionPane.showMessageDialog(this, "The registration number is being used. Choose another number.");
			return;
		}
		
		//Provides a link between the car and it's owner.
		Owner owner = FrameCarRegistry.dataAccessObject.getOwner(ownerNamesComboBox.getSelectedIndex());
		if(owner == null) //No owner has been chosen
		{
			JOptionPane.showMessageDialog(this,"All fields are required.");
			return;
		}
		car.setRegistrationNumber(registrationNumber); //Sets the car's registration number globally
		car.setOwner(owner); //Sets the car's owner globally
		owner.addCar(car); //Adds the car to the owner's cars list globally
		JOptionPane.showMessageDialog(this, "The car has been registered.");
		this.setVisible(false);
		
	}
	
}
